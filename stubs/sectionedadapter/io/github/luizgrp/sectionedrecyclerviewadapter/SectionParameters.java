// Stand-in for the SectionParameters class of io.github.luizgrp.sectionedrecyclerviewadapter (not
// served here): only the members CategorySection uses.
package io.github.luizgrp.sectionedrecyclerviewadapter;

/** The layouts of a section's rows. */
public final class SectionParameters {
    final Integer itemResourceId;
    final Integer headerResourceId;

    private SectionParameters(Builder builder) {
        itemResourceId = builder.itemResourceId;
        headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Integer itemResourceId;
        private Integer headerResourceId;

        public Builder itemResourceId(int id) {
            itemResourceId = id;
            return this;
        }

        public Builder headerResourceId(int id) {
            headerResourceId = id;
            return this;
        }

        /** Sections here are always loaded, so the loading, failed and empty layouts are not shown. */
        public Builder loadingResourceId(int id) {
            return this;
        }

        public Builder failedResourceId(int id) {
            return this;
        }

        public Builder emptyResourceId(int id) {
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
