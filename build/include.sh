#!/usr/bin/env bash
# Drops the given source files (paths under src/main/java) from the compiler's <excludes> in pom.xml.
cd "$(dirname "$0")/.."
for f in "$@"; do
  f=${f#src/main/java/}
  sed -i "\#<exclude>${f//./\\.}</exclude>#d" pom.xml
done
