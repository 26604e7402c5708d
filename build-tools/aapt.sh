#!/usr/bin/env bash
# Makes R and the resource package from src/main/res and the AARs' resources with Debian's aapt,
# puts each AAR's classes on the class path (target/classes) and tells Robolectric where the
# resources are. Run by Maven in generate-sources; the AARs were copied to target/aars before.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "aapt.sh: $framework missing: apt-get install aapt android-framework-res" >&2; exit 1; }
out=target/aar
rm -rf "$out" target/assets target/generated-sources/r
mkdir -p "$out" target/assets target/generated-sources/r target/classes target/test-classes/com/android/tools
res_args=(-S src/main/res)
packages=()
for aar in target/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$out/$name"
  [ -f "$out/$name/classes.jar" ] && unzip -q -o "$out/$name/classes.jar" -d target/classes
  [ -d "$out/$name/res" ] && res_args+=(-S "$out/$name/res")
  [ -d "$out/$name/assets" ] && cp -r "$out/$name/assets/." target/assets/
  if [ -s "$out/$name/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A target/assets \
  -I "$framework" -J target/generated-sources/r ${extra:+--extra-packages "$extra"} \
  -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
PROPS
