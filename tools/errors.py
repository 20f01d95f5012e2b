#!/usr/bin/env python3
"""Compiles the whole tree, whatever the build's include list says, and prints how many errors
each file still has, with their total. The full javac output goes to target/errors.log.

  python3 tools/errors.py          per-file error counts of src/main/java + stubs/java + R
  python3 tools/errors.py grow     also finds the largest set of files that compiles together
                                   and writes it into pom.xml's include list

Run `mvn -B generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt` once
first (the unpacked AARs and the class path); R is made anew from src/main/res on each run.
"""
import os, re, shutil, subprocess, sys, tempfile
from collections import Counter

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ROOTS = ['src/main/java', 'stubs/java']
GEN = 'target/generated-sources/r'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# First-commit files kept out of the build on purpose (README, "Left out of the build"): repeats of a
# class that the build holds once.
LEFT_OUT = {'src/main/java/kr/co/prilevio/kiwoomherot/Subviews/Theme/Theme_V_Withdraw$%d.java' % n
            for n in range(5, 10)} | {
    'src/main/java/kr/co/prilevio/kiwoomherot/Animator/Common/QuickHelpAnimator$%d.java' % n for n in (1, 2, 4, 5)}
ERR = re.compile(r'^(.*\.java):\d+: error:')


def make_r(gen):
    """R from src/main/res as the build makes it; the build's last R where aapt fails now."""
    os.makedirs(gen, exist_ok=True)
    r = subprocess.run(['aapt', 'package', '-f', '-m', '-J', gen, '-M', 'src/main/AndroidManifest.xml',
                        '-S', 'src/main/res', '-A', 'src/main/assets', '-I', FRAMEWORK], cwd=TOP, capture_output=True, text=True)
    if r.returncode != 0:
        print('aapt failed, using the last R the build made:\n' + r.stderr[-2000:])
        return os.path.join(TOP, GEN)
    return gen


def sources(gen):
    out = []
    for d, _, fs in os.walk(gen):
        out += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    for root in ROOTS:
        for d, _, fs in os.walk(os.path.join(TOP, root)):
            out += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    return sorted(out)


def classpath():
    cp = open(os.path.join(TOP, 'target/cp.txt')).read().strip()
    return cp + os.pathsep + os.path.join(TOP, 'target/aar-classes')


def javac(files, log):
    with tempfile.TemporaryDirectory() as out, tempfile.NamedTemporaryFile('w', suffix='.txt') as args:
        args.write('\n'.join('"%s"' % f for f in files))
        args.flush()
        empty = os.path.join(out, 'empty')
        os.mkdir(empty)
        r = subprocess.run(['javac', '-encoding', 'UTF-8', '-nowarn', '-Xmaxerrs', '100000',
                            '-XDshould-stop.ifError=FLOW', '-implicit:none', '-proc:full',
                            '-source', '17', '-target', '17',
                            '-cp', classpath(), '-sourcepath', empty, '-d', out, '@' + args.name],
                           capture_output=True, text=True)
    text = r.stdout + r.stderr
    with open(log, 'w') as f:
        f.write(text)
    counts = Counter()
    for line in text.splitlines():
        m = ERR.match(line)
        if m:
            counts[os.path.relpath(m.group(1), TOP)] += 1
    return counts


def report(files, counts):
    for f, n in sorted(counts.items(), key=lambda kv: (-kv[1], kv[0])):
        print('%6d  %s' % (n, f))
    print('total: %d errors in %d files; %d of %d files without errors'
          % (sum(counts.values()), len(counts), len(files) - len(counts), len(files)))


def rel_to_root(path):
    if path.endswith('/R.java'):
        return 'kr/co/prilevio/kiwoomherot/R.java'
    for root in ROOTS:
        p = os.path.join(TOP, root) + os.sep
        if path.startswith(p):
            return path[len(p):]
    raise ValueError(path)


def write_includes(files):
    pom = os.path.join(TOP, 'pom.xml')
    text = open(pom).read()
    body = ''.join('            <include>%s</include>\n' % rel_to_root(f) for f in sorted(files))
    new = re.sub(r'(<!-- INCLUDES-BEGIN.*?-->\n\s*<includes>\n).*?(\s*</includes>)',
                 lambda m: m.group(1) + body.rstrip('\n') + m.group(2), text, flags=re.S)
    open(pom, 'w').write(new)


def main():
    os.makedirs(os.path.join(TOP, 'target'), exist_ok=True)
    log = os.path.join(TOP, 'target/errors.log')
    tmp = tempfile.mkdtemp(prefix='r-')
    files = sources(make_r(tmp))
    counts = javac(files, log)
    report(files, counts)
    if sys.argv[1:] == ['grow']:
        keep = [f for f in files if os.path.relpath(f, TOP) not in counts
                and os.path.relpath(f, TOP) not in LEFT_OUT]
        while True:
            counts = javac(keep, os.path.join(TOP, 'target/grow.log'))
            if not counts:
                break
            keep = [f for f in keep if os.path.relpath(f, TOP) not in counts]
        import fcntl
        with open(os.path.join(TOP, 'pom.xml')) as lock:
            fcntl.flock(lock, fcntl.LOCK_EX)
            write_includes(keep)
        print('include list: %d files compile together' % len(keep))
    shutil.rmtree(tmp)


if __name__ == '__main__':
    main()
