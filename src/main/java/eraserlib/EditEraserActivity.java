package eraserlib;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The eraser screen that FrameList hands the cropped photo (the intent's data) and its frame id
 * (FrmID) to. Its editing is not part of this module.
 */
public class EditEraserActivity extends AppCompatActivity {
}
