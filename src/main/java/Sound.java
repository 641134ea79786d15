import java.io.File;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

/**
 * Plays a WAV file. The callers sleep for the sound's length themselves, so play only starts it.
 */
class Sound {
	/**
	 * Starts the sound and returns at once. A sound that cannot be played (a missing file, no
	 * audio device) is reported on stderr and play returns normally.
	 */
	public static void play(String path)
	{	try
		{	Clip clip=AudioSystem.getClip();
			clip.open(AudioSystem.getAudioInputStream(new File(path)));
			clip.addLineListener(e -> {if (e.getType()==LineEvent.Type.STOP){clip.close();}});
			clip.start();
		}
		catch(Exception e)
		{	System.err.println("Sound " + path + ": " + e);
		}
	}
}
