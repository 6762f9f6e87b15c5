// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

/** Names a configuration's data format; the stand-in reads no configuration data. */
public interface Codec<A> {
}
