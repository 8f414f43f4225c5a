#!/bin/sh
# Maven puts no AAR on a class path: unpack the AARs that it copied to target/aar, put their classes
# in target/classes, and build R and the resource table (target/app.ap_) with Debian's aapt v1.
set -e
cd "$(dirname "$0")"
rm -rf target/aar-unpacked
mkdir -p target/aar-unpacked target/classes target/generated-sources/r
res=""
packages=""
for aar in target/aar/*.aar; do
    dir=target/aar-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ]; then
        # aapt v1 knows neither <id name=...> in values nor a first use of an id as @id/ in layouts.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#@id/#@+id/#g' {} +
        res="$res -S $dir/res"
    fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J target/generated-sources/r -F target/app.ap_
