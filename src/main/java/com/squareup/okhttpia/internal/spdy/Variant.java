package com.squareup.okhttpia.internal.spdy;

import java.io.InputStream;
import java.io.OutputStream;

interface Variant {
  /**
   * Shared instances created once when the interface is initialized.
   */
  Variant SPDY3 = new Spdy3();
  Variant HTTP_20_DRAFT_06 = new Http20Draft06();

    /**
     * The meaning of the boolean is not stated here; newWriter's parameter is documented as the
     * client flag.
     */
    FrameReader newReader(InputStream stream, boolean b);

  /** @param client true if this peer initiated the connection; false if this peer accepted the connection. */
    FrameWriter newWriter(OutputStream bytesOut, boolean client);
}
