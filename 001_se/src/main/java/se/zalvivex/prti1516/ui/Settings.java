package se.zalvivex.prti1516.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base of the settings that the editor shows: the file they belong to, a dirty flag that edits
 * set, and listeners told each time the settings are loaded from or saved to the file.
 */
public abstract class Settings {
    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
    private boolean dirty;
    private File currentFile;

    public void addChangeListener(ChangeListener listener) {
        this.listeners.add(listener);
    }

    /**
     * The settings and the file agree again: clears the dirty flag, then tells the listeners.
     */
    protected void fireChanged() {
        this.dirty = false;
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : this.listeners) {
            listener.stateChanged(event);
        }
    }

    public void markDirty() {
        this.dirty = true;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public File getCurrentFile() {
        return this.currentFile;
    }

    void setCurrentFile(File file) {
        this.currentFile = file;
    }

    public String getCurrentFileName() {
        return this.currentFile == null ? "" : this.currentFile.getPath();
    }
}
