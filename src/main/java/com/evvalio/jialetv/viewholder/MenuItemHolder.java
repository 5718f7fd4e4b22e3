/*
 * Caches the text view of a menu row, looked up once by id when the holder is created, so later
 * binding can use it directly.
 */
package com.evvalio.jialetv.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvalio.jialetv.R;

public class MenuItemHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public MenuItemHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.menu_text);
    }
}
