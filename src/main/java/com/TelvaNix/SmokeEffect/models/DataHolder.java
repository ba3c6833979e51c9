/*
 * Process-wide singleton, created when the class loads, that carries a new photo path and a
 * stopResize flag between parts of the app; each value stays until it is overwritten.
 */
package com.TelvaNix.SmokeEffect.models;

public class DataHolder {
    private static final DataHolder ourInstance = new DataHolder();

    public static DataHolder getInstance() {
        return ourInstance;
    }

    private DataHolder() {
    }

    private String newPhotoPath;

    private boolean stopResize;

    public boolean isStopResize() {
        return stopResize;
    }

    public void setStopResize(boolean stopResize) {
        this.stopResize = stopResize;
    }

    public String getNewPhotoPath() {
        return newPhotoPath;
    }

    public void setNewPhotoPath(String newPhotoPath) {
        this.newPhotoPath = newPhotoPath;

    }

}
