package component;

import dagger.hilt.internal.GeneratedComponentManager;

/** The finder's Hilt fragment bases' name for Hilt's GeneratedComponentManager. */
public interface ComponentProvider extends GeneratedComponentManager<Object> {
}
