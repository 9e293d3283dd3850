#!/usr/bin/env python3
"""Build step (called by pom.xml in generate-sources): puts the AARs' classes on the class path,
links the app's and the AARs' resources with Debian's aapt, writes R for the app and for each
library package, and tells Robolectric where the manifest and the resource package are.

usage: prepare.py TARGET_DIR
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.velvitro.bibliotheek'

target = os.path.abspath(sys.argv[1])
base = os.path.dirname(target)
aars, unpacked = os.path.join(target, 'aars'), os.path.join(target, 'aar')
classes, gen = os.path.join(target, 'classes'), os.path.join(target, 'generated-sources', 'r')
manifest, app_res = os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), os.path.join(base, 'src', 'main', 'res')
out = os.path.join(target, 'res-out')


def unpack(aar):
    """Unzips an AAR once, patches its res for aapt 10 and extracts its jars into target/classes."""
    name = os.path.basename(aar)[:-4]
    home = os.path.join(unpacked, name)
    stamp = os.path.join(home, '.done')
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
        shutil.rmtree(home, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(home)
        patch_res(os.path.join(home, 'res'))
        jars = [os.path.join(home, 'classes.jar')]
        libs = os.path.join(home, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith('.class') or entry.endswith('.kotlin_module'):
                            z.extract(entry, classes)
        open(stamp, 'w').close()
    return home


def patch_res(res):
    """Rewrites the newer resource syntax that aapt 10 rejects."""
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        m = re.search(r'-v(\d+)', folder)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, folder))
            continue
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            if not f.endswith('.xml'):
                continue
            text = original = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text = re.sub(r'<id name=', '<item type="id" name=', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                text = re.sub(r'<attr format="[^"]*"\s+(name="android:)', r'<attr \1', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            elif folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            if text != original:
                open(path, 'w', encoding='utf-8').write(text)


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, names, symbols):
    """Writes package.R with the given (type, name) entries and the app's linked ids."""
    types = {}
    for key in names:
        if key in symbols:
            types.setdefault(key[0], []).append(key)
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as r:
        r.write('package %s;\n\npublic final class R {\n' % package)
        for kind in sorted(types):
            r.write('  public static final class %s {\n' % kind)
            for key in types[kind]:
                java_type, value = symbols[key]
                r.write('    public static %s %s = %s;\n' % (java_type, key[1], value))
            r.write('  }\n')
        r.write('}\n')


def main():
    os.makedirs(classes, exist_ok=True)
    homes = [unpack(os.path.join(aars, a)) for a in sorted(os.listdir(aars)) if a.endswith('.aar')]
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(out, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest, '-I', FRAMEWORK, '-S', app_res]
    for home in homes:
        if os.path.isdir(os.path.join(home, 'res')) and os.listdir(os.path.join(home, 'res')):
            command += ['-S', os.path.join(home, 'res')]
    command += ['--custom-package', PACKAGE, '-J', gen, '--output-text-symbols', out,
                '-F', os.path.join(out, 'resources.ap_')]
    subprocess.run(command, check=True)
    symbols = read_symbols(os.path.join(out, 'R.txt'))
    packages = {}
    for home in homes:
        rtxt = os.path.join(home, 'R.txt')
        lib_manifest = os.path.join(home, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(lib_manifest) or os.path.getsize(rtxt) == 0:
            continue
        package = re.search(r'package="([^"]+)"', open(lib_manifest, encoding='utf-8').read()).group(1)
        if package != PACKAGE:
            packages.setdefault(package, {}).update(read_symbols(rtxt))
    for package, names in packages.items():
        write_r(package, names.keys(), symbols)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, os.path.join(out, 'resources.ap_'), PACKAGE))


main()
