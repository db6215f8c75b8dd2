package talvelin.model;

/**
 * A frame: its small image for the grid and its large image, whose id is the frame's id.
 */
public class FrameItem {

    private final int smallImage;
    private final int largeImage;

    public FrameItem(int smallImage, int largeImage) {
        this.smallImage = smallImage;
        this.largeImage = largeImage;
    }

    public int getSmallImage() {
        return smallImage;
    }

    public int getFrameId() {
        return largeImage;
    }
}
