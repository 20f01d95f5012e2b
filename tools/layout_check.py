#!/usr/bin/env python3
"""Lists layout faults in src/main/res/layout that leave views 0 px, on top of each other or off the screen:
a LinearLayout with two or more children and no orientation; a view that takes all the room (match_parent,
or a plain View/ViewGroup with wrap_content, along a LinearLayout's orientation, without weight) ahead of others;
three or more views with no place of their own in a FrameLayout, RelativeLayout or ConstraintLayout.
Usage: python3 tools/layout_check.py [layout names...]"""
import sys, os, glob
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
FRAMES = ('FrameLayout', 'RelativeLayout', 'ConstraintLayout', 'ScrollView', 'HorizontalScrollView')
PLAIN = ('View', 'LinearLayout', 'FrameLayout', 'RelativeLayout', 'ListView', 'ScrollView', 'GridView', 'WebView')
REL = ('layout_below', 'layout_above', 'layout_toRightOf', 'layout_toLeftOf', 'layout_toEndOf', 'layout_toStartOf',
       'layout_alignParentTop', 'layout_alignParentBottom', 'layout_alignParentLeft', 'layout_alignParentRight',
       'layout_centerInParent', 'layout_centerHorizontal', 'layout_centerVertical', 'layout_alignTop', 'layout_alignBottom',
       'layout_alignLeft', 'layout_alignRight', 'layout_alignParentStart', 'layout_alignParentEnd',
       'layout_gravity', 'layout_marginTop', 'layout_marginLeft', 'layout_marginStart', 'layout_margin')

def short(tag):
    return tag.rsplit('.', 1)[-1]

def name(e):
    return e.get(A + 'id', short(e.tag)).replace('@+id/', '').replace('@id/', '')

def placed(e):
    if any(e.get(A + k) for k in REL):
        return True
    return any(k.startswith(APP + 'layout_constraint') for k in e.attrib)

def takes_all(e, vertical):
    size = e.get(A + ('layout_height' if vertical else 'layout_width'), '')
    if e.get(A + 'layout_weight'):
        return False
    if size in ('match_parent', 'fill_parent'):
        return True
    return size == 'wrap_content' and short(e.tag) in ('View',) and len(e) == 0

def check(path):
    faults = []
    root = ET.parse(path).getroot()
    for e in root.iter():
        kids = [k for k in e if k.get(A + 'visibility') not in ('gone',)]
        tag = short(e.tag)
        if tag == 'LinearLayout' and len(kids) >= 2:
            if e.get(A + 'orientation') is None:
                faults.append('%s: LinearLayout with %d children and no orientation' % (name(e), len(kids)))
            vertical = e.get(A + 'orientation') == 'vertical'
            for k in kids[:-1]:
                if takes_all(k, vertical):
                    faults.append('%s: %s takes all the room ahead of %d more' % (name(e), name(k), len(kids) - kids.index(k) - 1))
        if tag in FRAMES and tag not in ('ScrollView', 'HorizontalScrollView'):
            loose = [k for k in kids if not placed(k) and k.get(A + 'visibility') != 'invisible']
            if len(loose) >= 3:
                faults.append('%s: %s with %d views that have no place (%s)' % (name(e), tag, len(loose), ', '.join(name(k) for k in loose[:6])))
        if tag in ('ScrollView', 'HorizontalScrollView') and len(kids) > 1:
            faults.append('%s: %s with %d children' % (name(e), tag, len(kids)))
    return faults

def main():
    files = sorted(glob.glob('src/main/res/layout/*.xml'))
    if len(sys.argv) > 1:
        files = [f for f in files if os.path.basename(f)[:-4] in sys.argv[1:]]
    total = 0
    for f in files:
        faults = check(f)
        total += len(faults)
        for x in faults:
            print('%s: %s' % (os.path.basename(f)[:-4], x))
    print('%d faults in %d layouts' % (total, len(files)))

if __name__ == '__main__':
    main()
