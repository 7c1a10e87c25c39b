/*
 * Adapts a Netty ByteBuf as an OutputStream, so every byte or byte range written is appended to
 * buf.
 */
package lordelix.util

import io.netty.buffer.ByteBuf
import java.io.OutputStream

internal class ByteBufOutputStream(val buf: ByteBuf) : OutputStream() {
    override fun write(b: Int) {
        buf.writeByte(b)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        buf.writeBytes(b, off, len)
    }
}
