/*
 * Toggles the empty-state panel of a ProjectNoDataLayout through one shared, eagerly built
 * instance. projectGetDataStatus hides the panel, and projectDefaultNoData shows it with a picture
 * chosen by mode plus a message.
 */
package com.quaremex.smartlock.utils;

import android.view.View;

/**
 * Shows or hides the "no data" panel of a {@link ProjectNoDataLayout}.
 */
public class ProjectNoDataShowUtils {
    private static final ProjectNoDataShowUtils INSTANCE = new ProjectNoDataShowUtils();

    /**
     * Which kind of list is empty; it picks the picture the panel shows.
     */
    public enum ProjectDataTypeMode {MESSAGE}

    public static ProjectNoDataShowUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Data is there: the panel is hidden.
     */
    public void projectGetDataStatus(ProjectNoDataLayout layout) {
        // Only the inner panel is hidden; the layout's own visibility is left as it was.
        layout.setProjectRelativeLayoutShow(View.GONE);
    }

    /**
     * Nothing to show: the layout and its panel become visible with the picture for the mode and
     * the message.
     */
    public void projectDefaultNoData(ProjectNoDataLayout layout, ProjectDataTypeMode mode, String message) {
        // The layout is made visible first, because showing only the inner panel of a hidden
        // layout would display nothing.
        layout.setVisibility(View.VISIBLE);
        layout.setProjectRelativeLayoutShow(View.VISIBLE);
        if (mode == ProjectDataTypeMode.MESSAGE) {
            layout.setRigthViewTypeMode(ProjectNoDataLayout.IvNoDataTypeMode.NOMESSAGE, message);
        }
    }
}
