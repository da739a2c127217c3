package eu.ralravik.javalib.utils.notification.sound;

/**
 * A notification sound the app brings: its raw resource and the file name it gets when copied
 * where the system finds notification sounds.
 */
public class Sound {
    /**
     * The raw resource the sound is copied from.
     */
    private final int resourceId;
    private final String fileName;

    /**
     * Holds the pair as given; nothing here checks that the resource exists.
     */
    public Sound(int resourceId, String fileName) {
        this.resourceId = resourceId;
        this.fileName = fileName;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getFileName() {
        return fileName;
    }
}
