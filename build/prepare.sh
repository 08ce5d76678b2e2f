#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files (classes onto the class path) and runs aapt1 on the app's
# resources with the libraries' ones: R classes into target/generated-sources/r, the binary resources into target/resources.ap_.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

unpack_classes() { # aar, folder it is unpacked in, class folder
  local aar=$1 dir=$2 classes=$3
  mkdir -p "$dir" "$classes"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]   # 11: empty jar (support-v4)
  fi
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
  done
  return 0
}

if [ ! -f "$target/aar/.unpacked" ]; then
  rm -rf "$target/aar" "$target/aar-classes" "$target/test-aar-classes"
  for aar in "$target"/aar-files/main/*.aar; do
    unpack_classes "$aar" "$target/aar/$(basename "$aar" .aar)" "$target/aar-classes"
  done
  for aar in "$target"/aar-files/test/*.aar; do
    [ -f "$aar" ] && unpack_classes "$aar" "$target/aar-test/$(basename "$aar" .aar)" "$target/test-aar-classes"
  done
  mkdir -p "$target/test-aar-classes"
  touch "$target/aar/.unpacked"
fi
mkdir -p "$target/classes"
cp -r "$target/aar-classes/." "$target/classes/"

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aar/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
packages+=(cn.sylato)   # the camera module's R: the same ids as the app's
extra=$(IFS=:; echo "${packages[*]}")

rm -rf "$target/generated-sources/r.new"
mkdir -p "$target/generated-sources/r.new"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" \
  -J "$target/generated-sources/r.new" -F "$target/resources.ap_" \
  --extra-packages "$extra"
rm -rf "$target/generated-sources/r"
mv "$target/generated-sources/r.new" "$target/generated-sources/r"
