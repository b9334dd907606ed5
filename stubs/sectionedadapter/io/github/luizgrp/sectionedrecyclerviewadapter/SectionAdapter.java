// Stand-in for the SectionAdapter class of io.github.luizgrp.sectionedrecyclerviewadapter (not served
// here): only the members CategoryActivity uses.
package io.github.luizgrp.sectionedrecyclerviewadapter;

/** Tells the sectioned adapter about changes inside one section, in positions of that section. */
public class SectionAdapter {
    private final SectionedRecyclerViewAdapter sectionedAdapter;
    private final Section section;

    SectionAdapter(SectionedRecyclerViewAdapter sectionedAdapter, Section section) {
        this.sectionedAdapter = sectionedAdapter;
        this.section = section;
    }

    public int getSectionPosition() {
        return sectionedAdapter.getSectionPosition(section);
    }

    public int getPositionInAdapter(int position) {
        return getSectionPosition() + (section.hasHeader() ? 1 : 0) + position;
    }

    public void notifyHeaderChanged() {
        sectionedAdapter.notifyItemChanged(getSectionPosition());
    }

    public void notifyAllItemsInserted() {
        sectionedAdapter.notifyItemRangeInserted(getPositionInAdapter(0), section.getContentItemsTotal());
    }

    public void notifyItemRangeRemoved(int position, int itemCount) {
        sectionedAdapter.notifyItemRangeRemoved(getPositionInAdapter(position), itemCount);
    }
}
