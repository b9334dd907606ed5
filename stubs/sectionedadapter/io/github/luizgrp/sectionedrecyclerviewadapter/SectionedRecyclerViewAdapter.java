// Stand-in for the SectionedRecyclerViewAdapter class of io.github.luizgrp.sectionedrecyclerviewadapter
// (not served here): only the members CategorySection and CategoryActivity use.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** One RecyclerView adapter over the rows of its sections, in the order they were added. */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM_LOADED = 2;
    private final List<Section> sections = new ArrayList<>();

    public void addSection(Section section) {
        sections.add(section);
    }

    public SectionAdapter getAdapterForSection(Section section) {
        return new SectionAdapter(this, section);
    }

    int getSectionPosition(Section section) {
        int position = 0;
        for (Section each : sections) {
            if (each == section) return position;
            position += each.getSectionItemsTotal();
        }
        throw new IllegalArgumentException("Unknown section");
    }

    /**
     * Every section is counted in this stub, while the library leaves out sections whose
     * visibility is turned off.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) count += section.getSectionItemsTotal();
        return count;
    }

    /** Header rows are type 2 * index of their section, item rows one more. */
    @Override
    public int getItemViewType(int position) {
        for (int index = 0; index < sections.size(); index++) {
            Section section = sections.get(index);
            int total = section.getSectionItemsTotal();
            if (position < total) return 2 * index + (position == 0 && section.hasHeader() ? 0 : 1);
            position -= total;
        }
        throw new IndexOutOfBoundsException();
    }

    /**
     * Only header or loaded-item types come back here, while the library can also give footer,
     * loading, failed and empty types.
     */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % 2 == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM_LOADED;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / 2);
        boolean header = viewType % 2 == 0;
        int layout = header ? section.parameters.headerResourceId : section.parameters.itemResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (Section section : sections) {
            int total = section.getSectionItemsTotal();
            if (position < total) {
                if (section.hasHeader() && position == 0) section.onBindHeaderViewHolder(holder);
                else section.onBindItemViewHolder(holder, position - (section.hasHeader() ? 1 : 0));
                return;
            }
            position -= total;
        }
    }
}
