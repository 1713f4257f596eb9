/*
 * Maps an input file to a resolved, non-null File.
 */
package app.cache;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface FileResolver {
  @NotNull
  File resolveFile(@NotNull File inputFile);
}
