package talvelin.listener;

public interface FrameSelectListener {

    /** Called with the position of the tapped frame in the list that the adapter shows. */
    void onFrameSelected(int index);
}
