#!/bin/bash
# Unpacks the AAR libraries onto the class path, and builds R.java for the app and for them,
# and the resource table Robolectric loads.
set -e
cd "$(dirname "$0")"
T=$PWD/target; S=(-S src/main/res); P=(com.netease.nim.uikitKh com.mpaas.android.artvc com.mpaas.opensdk)
mkdir -p $T/classes $T/generated-sources/r
for f in $T/aar-files/*.aar; do
  [ -f "$f" ] || continue
  d=$T/aar/$(basename "$f" .aar); rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
  [ -f "$d/classes.jar" ] && (cd $T/classes && jar xf "$d/classes.jar")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "$d/res"); P+=("$p"); fi
done
EXTRA=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${S[@]}" \
  ${EXTRA:+--extra-packages $EXTRA} -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.melriza.hdgjj
P
