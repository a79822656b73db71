/*
 * Exercises a playback helper against its real embedded media window, checking window visibility
 * and size, cover image swapping, missing-file errors, pause, resume, stop and close. All tests
 * share one player, its frame, the panel inside that frame and a generated image file. Each test
 * therefore starts by playing and waiting, and any change to shared state such as the window size
 * is undone. Waits poll the media player's state rather than assuming playback starts at once.
 */
package edu.ub.prog2.utils;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import org.junit.Test;
import uk.co.caprica.vlcj.binding.internal.libvlc_state_t;
import uk.co.caprica.vlcj.component.EmbeddedMediaPlayerComponent;
import uk.co.caprica.vlcj.player.MediaPlayer;

public class ReproductorBasicTest {
    private static final ReproductorBasic reproductor = new ReproductorBasic() {};
    /**
     * Static fields initialise in textual order, so the player above is built first, and the first
     * frame is then taken to be its window.
     */
    private static final JFrame frame = (JFrame) JFrame.getFrames()[0];
    private static final EmbeddedMediaPlayerComponent panel = (EmbeddedMediaPlayerComponent) frame.getContentPane();
    private static final MediaPlayer player = panel.getMediaPlayer();
    private static final File imatge = new File("target/imatge.png");

    private static void espera(BooleanSupplier condicio) throws Exception {
        // Polls every 100 ms for at most 100 tries, about ten seconds, then asserts the condition
        // once more so a timeout fails the test.
        for (int i = 0; i < 100 && !condicio.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condicio.getAsBoolean());
    }

    private static void playIEspera(File thumbnail) throws Exception {
        // The 32 by 32 black PNG is rewritten on every call so the file exists whichever test runs
        // first; it serves as both media and cover.
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", imatge);
        reproductor.play(imatge, thumbnail);
        espera(player::isPlaying);
    }

    private static Object centre() {
        return ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.CENTER);
    }

    @Test
    public void playMostraLaFinestraIReprodueix() throws Exception {
        playIEspera(null);
        assertTrue(frame.isVisible());
        assertEquals(new Dimension(640, 480), frame.getSize());
    }

    @Test
    public void playAmbCaratulaLaMostra() throws Exception {
        playIEspera(imatge);
        // The cover is shown as a label whose icon description is the thumbnail's path.
        assertEquals(imatge.toString(), ((ImageIcon) ((JLabel) centre()).getIcon()).getDescription());
        playIEspera(null);
        // Playing without a cover puts the video surface back in the centre slot.
        assertSame(panel.getVideoSurface(), centre());
        playIEspera(imatge);
        assertTrue(centre() instanceof JLabel);
        // A count of two after repeated swaps checks that the centre slot is replaced rather than
        // extra components piling up.
        assertEquals(2, panel.getComponentCount());
    }

    @Test
    public void fitxersQueNoExisteixenEsRebutgen() throws Exception {
        playIEspera(null);
        File cap = new File("cap.mp4");
        assertEquals("Fitxer per reproduir no existeix", assertThrows(AplicacioException.class, () -> reproductor.play(cap)).getMessage());
        assertEquals("Fitxer thumbnail indicat no existeix", assertThrows(AplicacioException.class, () -> reproductor.play(imatge, cap)).getMessage());
        // Rejected calls must leave the earlier playback running.
        assertTrue(player.isPlaying());
    }

    @Test
    public void pausaRepresaIAtura() throws Exception {
        playIEspera(null);
        reproductor.pause();
        espera(() -> player.getMediaPlayerState() == libvlc_state_t.libvlc_Paused);
        reproductor.resume();
        espera(player::isPlaying);
        reproductor.stop();
        espera(() -> player.getMediaPlayerState() == libvlc_state_t.libvlc_Stopped);
    }

    @Test
    public void closeAturaIAmagaIPlayLaTornaAMostrar() throws Exception {
        playIEspera(null);
        reproductor.close();
        assertFalse(player.isPlaying() || frame.isVisible());
        playIEspera(null);
        assertTrue(frame.isVisible());
    }

    @Test
    public void setWindowSizeCanviaLaMida() {
        reproductor.setWindowSize(320, 200);
        assertEquals(new Dimension(320, 200), frame.getSize());
        // Restores the default size because the frame is shared and another test expects 640 by
        // 480.
        reproductor.setWindowSize(640, 480);
    }
}
