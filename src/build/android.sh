#!/bin/bash
# Does what the Android Gradle plugin would: unpacks the AARs Maven copied into target/aar,
# makes R and the resource apk with aapt, and builds the app's native library with gcc.
# Run from the project's root by Maven (generate-sources); "r" as the argument runs only aapt.
set -e
T=target
mkdir -p $T/classes $T/test-aar-classes $T/generated-sources/r $T/native
pkgs=''; res=''
for a in $T/aar/all/*/*.aar; do
  d=$T/aar/x/$(basename $a .aar)
  if [ "$1" != r ]; then
    rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  fi
  if [ -e $T/aar/main/$(basename $(dirname $a)) ]; then out=$T/classes; else out=$T/test-aar-classes; fi
  if [ "$1" != r ]; then
    for j in $d/classes.jar $d/libs/*.jar; do
      if [ -f $j ]; then unzip -qo $j -d $out -x 'META-INF/*'; fi
    done
  fi
  if [ $out = $T/classes ]; then
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    case $a in
      *support-*) ;;
      *) if [ -d $d/res ]; then res="$res -S $d/res"; fi ;;
    esac
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res -A src/main/assets \
  -J $T/generated-sources/r -F $T/app-resources.ap_ --extra-packages ${pkgs#:}
if [ "$1" = r ]; then exit 0; fi
J=$(dirname $(dirname $(readlink -f $(which javac))))
gcc -shared -fPIC -O2 -I$J/include -I$J/include/linux -o $T/native/libkey-secret.so src/main/c/key-secret.c
