/*
 * Binds AnliItem cover images into grid cells, enlarges a cell while it has focus, and opens
 * DetailsActivity on click. The list is held by reference through setList, so the owner can change
 * it and call the notify methods itself. currItem is shared by all cells: it records the last
 * focused item, and that item is what any click opens.
 */
package com.evvalio.jialetv.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvalio.jialetv.DetailsActivity;
import com.evvalio.jialetv.R;
import com.evvalio.jialetv.entity.AnliItem;
import com.evvalio.jialetv.viewholder.GridItemHolder;

import java.util.List;

public class GridItemAdapter extends RecyclerView.Adapter<GridItemHolder> {

    private List<AnliItem> list;
    /**
     * Scale applied to a focused cell and set back to 1 when focus leaves.
     */
    private float ratio = 1.1125402f;
    private AnliItem currItem;

    @Override
    public GridItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridItemHolder(LayoutInflater.from
                (parent.getContext()).inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final GridItemHolder holder, int position) {
        if (list != null && position < list.size()) {
            final AnliItem item = list.get(position);
            if (item != null) {
                // The aspect ratio is the image's width divided by its height, so 800x600 gives
                // 1.333. It is 1.0 when either side is zero or negative.
                holder.draweeView.setAspectRatio(item.getImage().getWidth() > 0 &&
                        item.getImage().getHeight() > 0 ? (float)item.getImage().getWidth()/item.getImage().getHeight() : 1.0f);
                holder.draweeView.setImageUrl(item.getCaseCoverImage(), 311,311);
            }
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        if(!item.equals(currItem)){
                            currItem= item;
                        }
                        // translationZ exists only from Lollipop, so older versions animate scale
                        // alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            v.animate().scaleX(ratio).scaleY(ratio).translationZ(1).start();
                        } else {
                            v.animate().scaleX(ratio).scaleY(ratio).start();
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            v.animate().scaleX(1).scaleY(1).translationZ(0).start();
                        } else {
                            v.animate().scaleX(1).scaleY(1).start();
                        }
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    // A click opens nothing until some cell has gained focus.
                    if(currItem!=null){
                        Intent intent = DetailsActivity.getStartIntent(context, currItem.getDesignCaseId());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list!=null? list.size() : 0;
    }

    public void setList(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, matching the setHasStableIds(true) call in MainActivity. Items keep
        // their id as long as new ones are only appended.
        return position;
    }
}
