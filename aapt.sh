#!/bin/sh
# Puts each AAR's classes into target/classes, then has aapt make R for the app and the libraries,
# and the resources package that Robolectric loads.
set -e
cd target
res= pkgs=
for aar in $(find aar -name '*.aar'); do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
        pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res $res -J r --extra-packages "$(echo $pkgs | tr ' ' '\n' | sort -u | paste -sd:)" -F app.ap_
