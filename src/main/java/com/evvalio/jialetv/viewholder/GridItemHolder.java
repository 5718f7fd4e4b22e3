/*
 * Holds the cover image view of a grid row, found once by id so binding code can set its image
 * without repeated lookups.
 */
package com.evvalio.jialetv.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvalio.jialetv.R;
import com.evvalio.jialetv.widget.fresco.JiaSimpleDraweeView;

public class GridItemHolder extends RecyclerView.ViewHolder {
    public JiaSimpleDraweeView draweeView;
    public GridItemHolder(View itemView) {
        super(itemView);
        draweeView = itemView.findViewById(R.id.cover_image);
    }
}
