/*
 * Wraps a vlcj embedded media player in a Swing window so subclasses can play media files. Every
 * constructor ends in the three-argument one, which points JNA at the VLC libraries and builds the
 * player and the 640x480 frame. Subclasses then call play to load a file and show the window.
 * After that, resume, pause, stop and close control the same player and frame.
 */
package edu.ub.prog2.utils;

import com.sun.jna.NativeLibrary;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import uk.co.caprica.vlcj.component.EmbeddedMediaPlayerComponent;
import uk.co.caprica.vlcj.player.MediaPlayer;
import uk.co.caprica.vlcj.player.MediaPlayerEventAdapter;
import uk.co.caprica.vlcj.runtime.RuntimeUtil;

public abstract class ReproductorBasic {
    private File file;
    private EmbeddedMediaPlayerComponent embeddedPlayer;
    private final JFrame frame = new JFrame();
    private final JLabel cover = new JLabel("", JLabel.CENTER);
    public ReproductorBasic() {
        // Default: an empty VLC library path and a verbosity of -1.
        this("", -1);
    }
    public ReproductorBasic(String vlcPath) {
        this(vlcPath, -1);
    }
    public ReproductorBasic(String vlcPath, final int verbose) {
        // File situation of VLCJ sdk
        NativeLibrary.addSearchPath(RuntimeUtil.getLibVlcLibraryName(), vlcPath);
        embeddedPlayer = new EmbeddedMediaPlayerComponent() {
            @Override
            protected String[] onGetMediaPlayerFactoryArgs() {
                // Passes the caller's verbosity to VLC and turns off VLC's plugin cache.
                return new String[]{"--verbose=" + verbose, "--no-plugins-cache"};
            }
        };
        embeddedPlayer.getMediaPlayer().addMediaPlayerEventListener(
                new MediaPlayerEventAdapter() {
                    @Override
                    public void finished(MediaPlayer mediaPlayer) {
                    }
                });

        frame.setContentPane(embeddedPlayer);
        frame.setSize(640, 480);
        // Closing the window ends the whole JVM, not just playback.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    }
    /**
     * Throws AplicacioException if the media file is missing, or if a non-null thumbnail is
     * missing; a null thumbnail means the video is shown instead.
     */
    protected void play(File file, File thumbnail) throws AplicacioException {
        if (!file.exists()) throw new AplicacioException("Fitxer per reproduir no existeix");
        if (thumbnail != null && !thumbnail.exists()) throw new AplicacioException("Fitxer thumbnail indicat no existeix");
        this.file = file;
        embeddedPlayer.getMediaPlayer().prepareMedia(this.file.getAbsolutePath());
        if (thumbnail != null) {
            this.frame.add(this.cover);
            this.cover.setIcon(new ImageIcon(thumbnail.toString()));
            // With a thumbnail, the cover label is shown and the video surface is shrunk to 0x0,
            // so only the image is visible.
            embeddedPlayer.getVideoSurface().setSize(0, 0);
        } else {
            this.frame.add(embeddedPlayer.getVideoSurface());
        }
        // Lays out the newly added component before the frame is made visible.
        this.frame.validate();
        this.frame.setVisible(true);
        embeddedPlayer.getMediaPlayer().play();
    }
    protected void play(File file) throws AplicacioException {
        this.play(file, null);
    }

    protected void resume() {
        // Calls play on the media already prepared, so it continues after pause.
        this.embeddedPlayer.getMediaPlayer().play();
    }

    protected void pause() {
        this.embeddedPlayer.getMediaPlayer().pause();
    }

    protected void stop() {
        this.embeddedPlayer.getMediaPlayer().stop();
    }

    protected void close() {
        this.embeddedPlayer.getMediaPlayer().stop();
        // Hides the frame without disposing it, so a later play can show it again.
        this.frame.setVisible(false);
    }
    protected void setWindowSize(int width, int height) {
        this.frame.setSize(width, height);
    }
}
