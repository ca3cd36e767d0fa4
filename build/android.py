#!/usr/bin/env python3
"""Android steps of the Maven build (generate-sources), run from the project root.

1. Links the sources of src/main/java into target/built-sources, less those that build/excluded.txt
   names (one path or glob a line, relative to src/main/java).
2. Unpacks the AARs that maven-dependency-plugin copied to target/aars: classes.jar and libs/*.jar into
   target/classes (androidx.test ones into target/test-classes), res/ into target/aar-res with the
   edits that Debian's aapt (v1, API 29 framework) needs to link current AndroidX resources.
3. Runs aapt over src/main/res and the libraries' res: R classes for the app and every library package
   into target/generated-sources/r, and target/resources.ap_ for Robolectric's binary resource mode.
4. Writes com/android/tools/test_config.properties, which Robolectric reads from the test class path.
5. Makes target/kotlin-plugins/kotlin-parcelize-compiler.jar: the served plugin is built for the shaded
   (embeddable) compiler, while kotlin-maven-plugin and the Compose plugin run on the plain one, so the
   shaded package names in its class files are turned back to the plain ones.

`python3 build/android.py --all` links every first-commit file whatever the list says (the probe).
"""
import fnmatch, glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src/main/java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.dorviza.patientapp'
# R packages that the code imports besides the app's own and the libraries'
EXTRA_R = ['cases', 'com.dorviza.common', 'com.dorviza.fishtank', 'com.dorviza.humira.simulator',
           'com.dorviza.kotlin.common', 'com.dorviza.kotlin.core', 'com.dorviza.kotlin.feature_gateway',
           'com.dorviza.kotlin.feature_live_chat', 'com.dorviza.kotlin.feature_view_savings_card_activity',
           'com.dorviza.risa', 'com.dorviza.risa.ui', 'com.dorviza.upadac', 'com.salesforce.android.cases.ui',
           'com.salesforce.android.chat.ui', 'com.salesforce.android.knowledge.ui', 'material', 'res', 'resources']
# libraries whose classes are needed but whose resources repeat AndroidX's under the old names
NO_RES = ('com.android.support.', 'android.arch.')


def excluded_patterns():
    path = os.path.join(ROOT, 'build/excluded.txt')
    pats = []
    for line in open(path):
        line = line.strip()
        if line and not line.startswith('#'):
            pats.append(line)
    return pats


def is_excluded(rel, pats):
    for p in pats:
        if rel == p or fnmatch.fnmatchcase(rel, p) or (p.endswith('/') and rel.startswith(p)):
            return True
    return False


def link_sources(out, everything):
    pats = [] if everything else excluded_patterns()
    if os.path.isdir(out):
        shutil.rmtree(out)
    count = 0
    for dirpath, _, files in os.walk(SRC):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            full = os.path.join(dirpath, f)
            rel = os.path.relpath(full, SRC)
            if is_excluded(rel, pats):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(full, dest)
            count += 1
    return count


def fix_values(text):
    """Edits to a library values file that aapt v1 needs."""
    # android:lStar (API 31) inside declare-styleable: a plain attr named so that the R field keeps
    # the name the library's code reads (ColorStateListItem_android_lStar)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = text.replace('android:lStar', 'lStar')
    # <id name=".."/> form
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # formats on android: attrs inside declare-styleable
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    # fraction dimens
    text = re.sub(r'<dimen name="([^"]+)"([^>]*)>([^<]*%p?)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction"\2>\3</item>', text)
    return text


def inline_macros(res_dirs):
    macros = {}
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, 'values*/*.xml')):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
    if not macros:
        return
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, '*/*.xml')):
            s = open(f, encoding='utf-8').read()
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if t != s:
                open(f, 'w', encoding='utf-8').write(t)


def unpack_aars():
    aars = sorted(glob.glob(os.path.join(TARGET, 'aars/*.aar')))
    stamp_text = '\n'.join(['2'] + [os.path.basename(a) for a in aars])
    stamp = os.path.join(TARGET, 'aar-res/.stamp')
    packages, res_dirs, symbols = [], [], {}
    same = os.path.exists(stamp) and open(stamp).read() == stamp_text
    if not same:
        shutil.rmtree(os.path.join(TARGET, 'aar-res'), ignore_errors=True)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        test = name.startswith('androidx.test.')
        classes_out = os.path.join(TARGET, 'test-classes' if test else 'classes')
        res_out = os.path.join(TARGET, 'aar-res', name)
        with zipfile.ZipFile(aar) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
            pkg = re.search(r'package="([^"]+)"', manifest)
            if pkg and 'R.txt' in z.namelist():
                txt = z.read('R.txt').decode('utf-8', 'replace')
                symbols.setdefault(pkg.group(1), set()).update(re.findall(r'^int(?:\[\])? (\w+) (\w+)', txt, re.M))
            if not same:
                for entry in z.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        tmp = os.path.join(TARGET, 'aar-tmp.jar')
                        with open(tmp, 'wb') as fh:
                            fh.write(z.read(entry))
                        with zipfile.ZipFile(tmp) as jz:
                            for j in jz.namelist():
                                if not j.startswith('META-INF/') or j.startswith('META-INF/services/') or j.endswith('.kotlin_module'):
                                    jz.extract(j, classes_out)
                        os.remove(tmp)
                res_entries = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')]
                if res_entries and not name.startswith(NO_RES):
                    for e in res_entries:
                        folder = e.split('/')[1]
                        v = re.search(r'-v(\d+)$', folder)
                        if v and int(v.group(1)) >= 30:
                            continue
                        z.extract(e, res_out)
        if os.path.isdir(os.path.join(res_out, 'res')):
            res_dirs.append(os.path.join(res_out, 'res'))
            if pkg:
                packages.append(pkg.group(1))
    if not same:
        for d in res_dirs:
            for f in glob.glob(os.path.join(d, 'values*/*.xml')):
                s = open(f, encoding='utf-8').read()
                t = fix_values(s)
                if t != s:
                    open(f, 'w', encoding='utf-8').write(t)
        inline_macros(res_dirs)
        declare_forward_ids(res_dirs)
        os.makedirs(os.path.dirname(stamp), exist_ok=True)
        open(stamp, 'w').write(stamp_text)
    return packages, res_dirs, symbols


def declare_forward_ids(res_dirs):
    """aapt v1 wants an @id/x declared before a layout refers to it: declare them all in a values file."""
    used = set()
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, '*/*.xml')):
            s = open(f, encoding='utf-8').read()
            used.update(re.findall(r'@id/([A-Za-z0-9_]+)', s))
    missing = sorted(used)
    if missing and res_dirs:
        out = os.path.join(res_dirs[0], 'values/zz_forward_ids.xml')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'w') as fh:
            fh.write('<resources>\n')
            for i in missing:
                fh.write(f'  <item type="id" name="{i}"/>\n')
            fh.write('</resources>\n')


def newest(paths):
    t = 0
    for p in paths:
        for dirpath, _, files in os.walk(p):
            for f in files:
                t = max(t, os.path.getmtime(os.path.join(dirpath, f)))
        if os.path.isfile(p):
            t = max(t, os.path.getmtime(p))
    return t


def shrink_r(gen, symbols):
    """aapt v1 writes every resource, with its javadoc, into each package's R: 4 MB a package, more than javac's
    heap holds for all of them. The javadoc goes, and a library's package keeps the names that its R.txt lists."""
    for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        names = symbols.get(os.path.relpath(os.path.dirname(path), gen).replace(os.sep, '.'))
        s = re.sub(r'\s*/\*.*?\*/', '', open(path, encoding='utf-8').read(), flags=re.S)
        if names is not None:
            cls = ['']

            def keep(m):
                if m.group(1):
                    cls[0] = m.group(1)
                    return m.group(0)
                return m.group(0) if (cls[0], m.group(2)) in names else ''
            s = re.sub(r'public static final class (\w+) \{|\n\s*public static final int(?:\[\])? (\w+)\s*=[^;]*;', keep, s)
        open(path, 'w', encoding='utf-8').write(s)


def run_aapt(packages, res_dirs, symbols):
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    app_res = os.path.join(ROOT, 'src/main/res')
    gen = os.path.join(TARGET, 'generated-sources/r')
    apk = os.path.join(TARGET, 'resources.ap_')
    assets = os.path.join(ROOT, 'src/main/assets')
    inputs = [manifest, app_res, assets, os.path.join(TARGET, 'aar-res/.stamp'), __file__]
    if os.path.exists(apk) and os.path.isdir(gen) and os.path.getmtime(apk) >= newest(inputs):
        return
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = sorted(set(packages + EXTRA_R) - {PACKAGE})
    cmd = ['aapt', 'package', '-f', '-m', '-M', manifest, '-I', FRAMEWORK]
    for d in [app_res] + res_dirs:
        if os.path.isdir(d):
            cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--auto-add-overlay', '--no-version-vectors', '-J', gen, '-F', apk]
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        if os.path.exists(apk):
            os.remove(apk)
        sys.exit('aapt failed')
    shrink_r(gen, symbols)


def test_config():
    out = os.path.join(TARGET, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w') as fh:
        fh.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src/main/AndroidManifest.xml'))
        fh.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        fh.write('android_custom_package=%s\n' % PACKAGE)


SHADED = [(b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/'),
          (b'org.jetbrains.kotlin.com.intellij.', b'com.intellij.'),
          (b'org/jetbrains/kotlin/it/unimi/', b'it/unimi/'),
          (b'org/jetbrains/kotlin/com/google/', b'com/google/')]


def unshade_class(data):
    """Rewrites the class file's UTF8 constants; other constants refer to them by index."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    i, n = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4,
             19: 2, 20: 2}
    while n < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + length]
            for old, new in SHADED:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            i += 3 + length
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        n += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def parcelize_plugin():
    folder = os.path.join(TARGET, 'kotlin-plugins')
    src = glob.glob(os.path.join(folder, 'kotlin-parcelize-compiler-*.jar'))
    out = os.path.join(folder, 'kotlin-parcelize-compiler.jar')
    if not src or os.path.exists(out):
        return
    with zipfile.ZipFile(src[0]) as zin, zipfile.ZipFile(out, 'w', zipfile.ZIP_DEFLATED) as zout:
        for entry in zin.namelist():
            data = zin.read(entry)
            if entry.endswith('.class'):
                data = unshade_class(data)
            elif entry.startswith('META-INF/services/'):
                for old, new in SHADED:
                    data = data.replace(old, new)
            zout.writestr(entry, data)


def main():
    everything = '--all' in sys.argv
    out = os.path.join(TARGET, 'probe-sources' if everything else 'built-sources')
    n = link_sources(out, everything)
    packages, res_dirs, symbols = unpack_aars()
    run_aapt(packages, res_dirs, symbols)
    test_config()
    parcelize_plugin()
    print(f'android.py: {n} source files linked into {os.path.relpath(out, ROOT)}; '
          f'{len(res_dirs)} library res folders; R for {len(set(packages)) + 1} packages')


if __name__ == '__main__':
    main()
