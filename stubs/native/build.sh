#!/bin/sh
# Builds the stand-in for the native library InstallMod (see InstallMod.c) for this machine:
#   sh stubs/native/build.sh [output dir]     (default target/native)
# leaves <output dir>/libInstallMod.so, found by the JVM through -Djava.library.path=<output dir>.
# Needs gcc, zlib (Debian: zlib1g-dev) and a JDK (its include/jni.h); the JDK is the one of JAVA_HOME, else the one of javac.
set -e
here=$(dirname "$0")
out=${1:-target/native}
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
gcc -shared -fPIC -O2 -std=gnu99 -Wall -Wno-format-truncation -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$out/libInstallMod.so" "$here/InstallMod.c" -lz
