/*
 * Shows the filter labels as a single-select list and reports selection changes through
 * OnSelectedChangeListener. currLabel holds the selected label and selectedView the TextView
 * showing it. On the first bind of position 0 with nothing selected, that row is selected, focused
 * and reported, which starts the first load in MainActivity. Clicking a different label moves the
 * selected state to it and reports its position.
 */
package com.evvalio.jialetv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvalio.jialetv.R;
import com.evvalio.jialetv.entity.FilterResult;
import com.evvalio.jialetv.viewholder.MenuItemHolder;

import java.util.List;

public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemHolder> {

    private List<FilterResult.Label> list;
    /**
     * Compared with equals in both bind and click, so equal labels count as the same selection.
     */
    private FilterResult.Label currLabel = null;
    private TextView selectedView;
    private OnSelectedChangeListener selectedChangeListener;

    @Override
    public MenuItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuItemHolder(LayoutInflater.from
                (parent.getContext()).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(final MenuItemHolder holder, final int position) {
        if (list != null && position < list.size()) {
            final FilterResult.Label label = list.get(position);

            holder.textView.setText(label.getLabel_name());
            // A recycled row shows the selection of the label it is bound to now.
            holder.textView.setSelected(label.equals(currLabel));
            if (label.equals(currLabel)) {
                selectedView = holder.textView;
            }
            // Runs only while no view has been selected yet, so the automatic pick of position 0
            // happens at most once per selection-free state.
            if(selectedView== null && position == 0){
                selectedView = holder.textView;
                selectedView.setSelected(true);
                selectedView.requestFocus();
                currLabel = label;
                if(selectedChangeListener!=null){
                    selectedChangeListener.onSelectedChanged(position);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the label that is already selected does nothing, so no duplicate
                    // reload is triggered.
                    if(!label.equals(currLabel)){
                        selectedView.setSelected(false);
                        selectedView = holder.textView;
                        selectedView.setSelected(true);
                        currLabel = label;
                        if(selectedChangeListener!=null){
                            selectedChangeListener.onSelectedChanged(position);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    public void setList(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Null until the first selection.
     */
    public FilterResult.Label getCurrentLabel() {
        return currLabel;
    }

    public void setSelectedChangeListener(OnSelectedChangeListener selectedChangeListener) {
        this.selectedChangeListener = selectedChangeListener;
    }

    /**
     * Fired on selection (click or the initial position-0 bind), not on focus changes.
     */
    public interface OnSelectedChangeListener {
        void onSelectedChanged(int pos);
    }
}
