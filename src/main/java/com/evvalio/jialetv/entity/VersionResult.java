/*
 * Version-check response; toString omits message, and isLatestVersion treats any status other than
 * "100", null included, as up to date.
 */
package com.evvalio.jialetv.entity;

public class VersionResult {
    public String status;
    public String download_url;
    public boolean is_auto_update ;
    public String message;
    public String toString() {
       return "status="+status+",download_url="+download_url+",is_auto_update="+is_auto_update;
    }

	public boolean isLatestVersion() {
		return !"100".equals(status);
	}
}
