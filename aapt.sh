#!/usr/bin/env bash
# Build step run by Maven: unpacks the AARs that copy-dependencies left in $1/aars, makes R (into $2)
# and the resources apk ($3) for the app and every AAR with resources in one aapt call, and puts the
# AARs' classes on the class path.
set -euo pipefail
target=$1 gen=$2 apk=$3
aars=$target/aars unpacked=$target/aar
rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$target/classes"
res_args=() packages=()
for aar in "$aars"/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"; done
  if [ -d "$dir/res" ]; then
    # aapt v1 does not take <id name="x"/> in values files.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk" \
  ${extra:+--extra-packages "$extra"}
