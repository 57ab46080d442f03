#!/usr/bin/env bash
# The resource step of the build (called by maven-antrun-plugin in generate-sources):
# unpacks every AAR, makes its res readable by Debian's aapt (v1), compiles src/main/res with every
# AAR's res into target/resources.ap_, writes R for the app and library packages and R2 for the
# two packages ButterKnife reads.  Usage: resources.sh <aars dir> <target dir>
set -euo pipefail
aars=$1 target=$2
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/aapt
own_packages=com.zenvotix.latte.ec:com.zenvotix.latte:com.qualeza.latte.ui:mall.jzwp.live:qiu.niorgai

res_args=(-S src/main/res)
asset_args=()
[ -d src/main/assets ] && asset_args+=(-A src/main/assets)
packages=$own_packages
for scope in main test; do
  [ -d "$aars/$scope" ] || continue
  for aar in "$aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$aars/unpacked/$scope/$(basename "$aar" .aar)
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        # aapt v1 reads neither <id name/> in values, format= on android: attrs, nor "@id/" that is
        # declared nowhere else: write them as aapt v1 wants.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
          -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      touch "$dir/.done"
    fi
    [ "$scope" = main ] || continue
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
    if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages=$packages:$pkg
    fi
  done
done

rm -rf "$gen" && mkdir -p "$gen" "$target/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" \
  --custom-package mall.mingyichuping.shop --extra-packages "$packages" \
  -J "$gen" --output-text-symbols "$target/aapt" -F "$target/resources.ap_"

# R2: ButterKnife's copy of R (constant fields, class renamed)
for pkg in com.zenvotix.latte.ec mall.jzwp.live; do
  d=$gen/${pkg//.//}
  sed -e 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
# com.hjq.toast.R is committed: its two values are pinned by res/values/public.xml
rm -f "$gen/com/hjq/toast/R.java"
