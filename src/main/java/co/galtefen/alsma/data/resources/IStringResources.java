/*
 * Declares lookup of UI texts by SR key or by plain name, with optional format arguments, nullable
 * variants, lookup by numeric id and a spannable variant. EMPTY implements it with no texts at
 * all.
 */
package co.galtefen.alsma.data.resources;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.resources.SR;

public interface IStringResources extends IResources {
    String TEXT_PLACEHOLDER = "<none>";

    CharSequence getString(SR resource);

    CharSequence getString(SR resource, Object... formArgs);

    CharSequence getStringTranslation(long id);

    @Nullable
    CharSequence getStringNullable(SR resource);

    @Nullable
    CharSequence getStringNullable(SR resource, Object... formArgs);

    CharSequence getString(String resource);

    CharSequence getString(String resource, Object... formArgs);

    @Nullable
    CharSequence getStringNullable(String resource);

    @Nullable
    CharSequence getStringNullable(String resource, Object... formArgs);

    CharSequence getStringSpannable(SR resource, Object... formArgs);

    /**
     * Fallback with no texts: the non-null getters return the key itself, either the SR name or
     * the given string, and ignore format arguments, while the nullable getters, the lookup by id
     * and the spannable getter return null.
     */
    IStringResources EMPTY = new IStringResources() {
        @Override
        public CharSequence getString(SR resource) {
            return resource.name();
        }

        @Override
        public CharSequence getString(SR resource, Object... formArgs) {
            return resource.name();
        }

        @Override
        public CharSequence getStringTranslation(long id) {
            return null;
        }

        @Override
        public @Nullable CharSequence getStringNullable(SR resource) {
            return null;
        }

        @Override
        public @Nullable CharSequence getStringNullable(SR resource, Object... formArgs) {
            return null;
        }

        @Override
        public CharSequence getString(String resource) {
            return resource;
        }

        @Override
        public CharSequence getString(String resource, Object... formArgs) {
            return resource;
        }

        @Override
        public @Nullable CharSequence getStringNullable(String resource) {
            return null;
        }

        @Override
        public @Nullable CharSequence getStringNullable(String resource, Object... formArgs) {
            return null;
        }

        @Override
        public CharSequence getStringSpannable(SR resource, Object... formArgs) {
            // Unlike getString, this returns null, so callers of getStringSpannable must handle
            // null when EMPTY is in use.
            return null;
        }
    };

}
