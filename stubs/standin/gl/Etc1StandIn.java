package standin.gl;

import android.opengl.ETC1;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's ETC1 texture codec under Robolectric (registered in robolectric.properties):
 * it reads the PKM header of a compressed texture, so that the game's PKM textures load. Nothing is
 * decoded, as nothing is drawn.
 */
@Implements(ETC1.class)
public class Etc1StandIn {

	@Implementation
	protected static boolean isValid(Buffer header) {
		ByteBuffer bytes = (ByteBuffer) header;
		return bytes.get(0) == 'P' && bytes.get(1) == 'K' && bytes.get(2) == 'M' && bytes.get(3) == ' '
				&& bytes.get(4) == '1' && bytes.get(5) == '0';
	}

	@Implementation
	protected static int getWidth(Buffer header) {
		return bigEndian((ByteBuffer) header, 12);
	}

	@Implementation
	protected static int getHeight(Buffer header) {
		return bigEndian((ByteBuffer) header, 14);
	}

	private static int bigEndian(ByteBuffer header, int index) {
		return (header.get(index) & 0xff) << 8 | (header.get(index + 1) & 0xff);
	}

	@Implementation
	protected static int getEncodedDataSize(int width, int height) {
		return ((width + 3) / 4) * ((height + 3) / 4) * 8;
	}
}
