package com.braverex.bpb.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.braverex.bpb.image.BkavImagePrivateActivity;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.video.BkVideoPrivateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void theGalleryOpensThePrivateImagesAndVideosAndATooltipShowsItsMessageUntilOk() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        gallery.pictureLayout.performClick();
        assertEquals(BkavImagePrivateActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        gallery.videoLayout.performClick();
        assertEquals(BkVideoPrivateActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());

        TooltipsActivity tooltip = Robolectric.buildActivity(TooltipsActivity.class,
                new Intent().putExtra("messenger", "Allow usage access")).setup().get();
        assertEquals("Allow usage access", ((TextView) tooltip.findViewById(ResourceIds.tooltip_message)).getText().toString());
        tooltip.findViewById(ResourceIds.tooltip_ok).performClick();
        assertTrue(tooltip.isFinishing());
    }
}
