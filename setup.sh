#!/usr/bin/env bash
# Installs what the program and its tests need on Debian (run as root): Xvfb for a machine
# without a desktop, and OpenCV for SikuliX, whose own OpenCV library is built for x86_64 only.
set -e
pakete=""
command -v xvfb-run >/dev/null || pakete="xvfb"
[ -f /usr/lib/jni/libopencv_java460.so ] || pakete="$pakete libopencv406-jni"
if [ -n "$pakete" ]
then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y $pakete
fi
# SikuliX 2.0.5 keeps its libs folder when it holds this version file, and loads OpenCV from there.
mkdir -p ~/.Sikulix/SikulixLibs
touch ~/.Sikulix/SikulixLibs/2.0.5_202103040835_MadeForSikuliX64L.txt
ln -sf /usr/lib/jni/libopencv_java460.so ~/.Sikulix/SikulixLibs/libopencv_java430.so
