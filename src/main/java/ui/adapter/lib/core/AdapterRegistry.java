package ui.adapter.lib.core;

import widget.loading.status.core.AdLoaderHolder;

/** Registers the app's loading-status view provider (same registry as {@link AdLoaderHolder}). */
public class AdapterRegistry {
    public static void register(AdLoaderHolder.ViewProvider provider) {
        AdLoaderHolder.register(provider);
    }
}
