package testing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.talraria.testjar.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start: the backend stand-in, the host's example under Robolectric, then what the
 * home screen shows, printed and drawn to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void home() throws Exception {
        AppHarness harness = new AppHarness();
        HomeActivity home = harness.enter("demo-device", () -> harness.controller.get().navData != null);
        View root = home.getWindow().getDecorView();
        System.out.println("Home screen shows: " + AppHarness.shownTexts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/home.png");
        harness.close();
    }
}
