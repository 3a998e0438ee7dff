#!/bin/bash
# Unpacks the AARs (classes onto the class paths, res into aapt2's flat files) and links the
# app's resources with Debian's aapt2 against framework-res.apk: R classes, resources.ap_ and
# the test_config.properties through which Robolectric finds them.
set -euo pipefail
B=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/aar" "$B/flat" "$B/aar-classes" "$B/test-classes" "$B/generated-sources/r"
pkgs=()
flats=()
for aar in "$B"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$B/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    case $name in
      androidx.test*) dest=$B/test-classes ;;
      *) dest=$B/aar-classes ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'
    done
    touch "$dir/.done"
  fi
  case $name in androidx.test*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$B/flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$B/flat/$name.zip"
    flats+=(-R "$B/flat/$name.zip")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
if [ -d "$ROOT/src/main/res" ]; then
  rm -f "$B/flat/app.zip"
  aapt2 compile --dir "$ROOT/src/main/res" -o "$B/flat/app.zip"
  flats+=(-R "$B/flat/app.zip")
fi
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$B/generated-sources/r"; mkdir -p "$B/generated-sources/r"
aapt2 link -I "$FRAMEWORK" --manifest "$ROOT/src/main/AndroidManifest.xml" \
  --java "$B/generated-sources/r" --custom-package com.ns.booster.full.cleaner \
  --extra-packages "$extra" --auto-add-overlay "${flats[@]}" -o "$B/resources.ap_"
mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=com.ns.booster.full.cleaner
PROPS
