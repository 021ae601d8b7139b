package components;

import dagger.hilt.internal.GeneratedComponentManager;

/** The help screen's Hilt fragment base's name for Hilt's GeneratedComponentManager. */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
