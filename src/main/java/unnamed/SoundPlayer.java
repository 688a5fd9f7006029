/*
 * Plays bundled sound effects. Each effect maps to a resource id, whose bytes are decoded as an
 * audio stream, opened on a Clip and started. The Clip plays asynchronously, and a listener closes
 * it on STOP so each play releases its line. Nothing plays when sounds are disabled in Settings,
 * and playback failures are logged rather than thrown.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.Map;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

public final class SoundPlayer {

    private static final Map soundIds = Strings.createTypedMap(
    SoundEffect.class, Integer.class, new Object[][] {
        {SoundEffect.MOVE, Integer.valueOf(200)},
        {SoundEffect.NETWORK_CONNECTED, Integer.valueOf(201)}
    });

    public static void play(SoundEffect effect) {
        Settings settings = Settings.getInstance();
        if (!settings.soundsEnabled)
            return;
        Integer id = (Integer)soundIds.get(effect);
        // An effect missing from soundIds fails this precondition before the try, so it is not
        // just logged.
        Preconditions.checkArgument(id != null);
        try {
            byte[] data = ResourceLoader.getBytes(id.intValue());
            AudioInputStream stream
            = AudioSystem.getAudioInputStream(new ByteArrayInputStream(data));
            // The buffer size in bytes is the frame count times the frame size.
            final Clip clip = (Clip)AudioSystem.getLine(new DataLine.Info(
            Clip.class, stream.getFormat(),
            (int)(stream.getFrameLength() * stream.getFormat().getFrameSize())));
            clip.addLineListener(new LineListener() {
                public void update(LineEvent event) {
                    if (event.getType() == LineEvent.Type.STOP)
                        clip.close();
                }
            });
            clip.open(stream);
            clip.start();
        } catch (Exception ex) {
            Logger.logUnexpected(ex);
        }
    }

}
