/*
 * Declares eight route strings as interface constants. Each is produced once by
 * StringDecoder.decode when the interface is initialised, and every reader shares those decoded
 * values.
 */
package com.syvetor.answer.router;

import com.syvetor.vipgift.StringDecoder;

public interface RouteConstants {
  String ROUTE_ENTRY_1 = StringDecoder.decode(new byte[] {}, new byte[] {});

  String ROUTE_ENTRY_2 = StringDecoder.decode(new byte[] {}, new byte[] {});

  String ROUTE_ENTRY_3 = StringDecoder.decode(new byte[] {}, new byte[] {});

  String ROUTE_ENTRY_4 = StringDecoder.decode(new byte[] {}, new byte[] {});

  String ROUTE_ENTRY_5 = StringDecoder.decode(new byte[] {}, new byte[] {});

  String ROUTE_ENTRY_6 = StringDecoder.decode(new byte[] {},
      new byte[] {});

  String ROUTE_ENTRY_7 = StringDecoder.decode(new byte[] {}, new byte[] {});

  String ROUTE_ENTRY_8 = StringDecoder.decode(new byte[] {}, new byte[] {});
}
