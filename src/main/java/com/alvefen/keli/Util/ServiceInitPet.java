/*
 * Builds configured PetElf objects, one static init method per pet, and appends each one to a list
 * the caller supplies. Every init method runs the same steps: inflate three detached layouts, look
 * up the body image, the jinbi image and the talkwindow text view, give the jinbi image a
 * pet-specific background, and create a private one-stream SoundPool through initSoundPool. It
 * then passes those views and the pool to the PetElf constructor and sets the tag, body constant
 * and animation asset paths. A cached "voicelanguage" value then picks one of two sets of raw
 * clips, which are loaded into that same pool as sound ID arrays. Last, PetElf.Go is posted to run
 * 250 ms later on the caller's Looper, while the pet is added to the list right away.
 */
package com.alvefen.keli.Util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvefen.keli.Modle.PetElf;
import com.alvefen.keli.R;

import java.util.List;

/**
 * Holds only static methods and keeps no state of its own, so each call builds fresh views, a
 * fresh pool and a fresh PetElf. The only state shared between calls is the caller's list and the
 * value stored in ACache.
 */
public class ServiceInitPet {

    /**
     * Creates the keli pet and appends it to Petlist. It must run on a thread that has a Looper,
     * because the no-argument Handler made near the end binds to the current thread's Looper and
     * throws a RuntimeException when there is none. Nothing here checks for an existing keli
     * entry, so two calls add two independent PetElf objects with the same tag, each with its own
     * views and SoundPool.
     */
    public static void initKeli(Context context, List<PetElf> Petlist) {
        // Inflating with a null root leaves the view without a parent and drops any layout
        // parameters set on the XML root element. Whatever displays the view later has to attach
        // it and supply parameters itself.
        View petView = LayoutInflater.from(context).inflate(R.layout.petelf, null);
        // Each init call inflates its own copies, so no two PetElf objects share a View instance.
        // This matters because a View can have only one parent at a time.
        View jinbiview = LayoutInflater.from(context).inflate(R.layout.jinbi, null);
        View talkview = LayoutInflater.from(context).inflate(R.layout.talkwindow, null);
        // findViewById only searches the tree it is called on, so talktop comes from talkwindow
        // and elfbody from petelf. A missing ID gives null, and that null would go straight into
        // the PetElf constructor.
        TextView talktop = talkview.findViewById(R.id.talkrighttop_tx);
        ImageView elfbody = petView.findViewById(R.id.elfbody);
        ImageView jinbiimg = jinbiview.findViewById(R.id.jinbi);
        // The two-argument getDrawable is given a null Theme, so theme attributes in the drawable
        // are not resolved against any theme. Each init method picks its own drawable for this
        // image.
        jinbiimg.setBackground(context.getResources().getDrawable(R.drawable.jinbishi, null));
        // Sound IDs from SoundPool.load only mean something to the pool that returned them. This
        // is why every load call below goes through this instance and the same instance is handed
        // to PetElf.
        SoundPool soundPool = initSoundPool();
        // All setters below run after construction, so nothing PetElf does inside its constructor
        // can see the tag, paths or voice IDs. They become available only once this method has
        // reached them.
        PetElf petElf = new PetElf(context, elfbody, petView, jinbiimg, jinbiview, talkview, talktop, soundPool);
        // The tag is a literal string written separately in each init method; it is not derived
        // from the method name.
        petElf.setTag("keli");
        // Each init method passes its own ElfUtil constant here. Its value is defined outside this
        // class.
        petElf.setBodyLengh(ElfUtil.BODY_Klee);
        // Paths are relative strings with a per-pet folder prefix, "klee/" for this pet. Nothing
        // in this class checks that the named files exist.
        petElf.setPushAnimationPath("klee/klee_drag2.gif");
        // There are three idle variants here. Their count equals the number passed to
        // setImportAvtion on the next line, and every init method in this class keeps that pairing
        // (initHutao uses four and four).
        petElf.setStayAnimationPath(new String[]{"klee/klee_ss.gif", "klee/klee_s1.gif", "klee/klee_s2.gif"});
        // When a stay entry is added or removed, this number has to change with it to keep the
        // pairing that every method here holds.
        petElf.setImportAvtion(3);
        // The walk and back arrays each hold one entry for this pet. Because they are arrays, more
        // variants can be added without changing the setter signature.
        petElf.setWalkToLeftAnimationPath(new String[]{"klee/runL1.gif"});
        petElf.setWalkToRightAnimationPath(new String[]{"klee/runR1.gif"});
        // The back paths here are separate files from the walk paths; initSayu, by contrast,
        // passes its walk files for both.
        petElf.setBackToLeftAnimationPath(new String[]{"klee/backL1.gif"});
        petElf.setBackToRightAnimationPath(new String[]{"klee/backR1.gif"});
        // stayleft, stayright and staybottom each get exactly two variants, in this method and in
        // every other init method.
        petElf.setStayleftPath(new String[]{"klee/klee_stayleft1.gif", "klee/klee_stayleft2.gif"});
        petElf.setStayrightPath(new String[]{"klee/klee_stayright1.gif", "klee/klee_stayright2.gif"});
        petElf.setStaybottomPath(new String[]{"klee/klee_staybottom1.gif", "klee/klee_staybottom2.gif"});
        // Here push and fly use two different drag files. Every other init method passes its first
        // stay file as the fly path.
        petElf.setFlyAnimationPath("klee/klee_drag1.gif");
        // The language is read once, at this point. Only an exact, case-sensitive match of "cn"
        // through equals selects the unsuffixed raw clips; any other stored value selects the
        // "_en" clips. The chosen IDs stay fixed on this PetElf, so changing the cached setting
        // later only affects pets built afterwards.
        if (ACache.get(context).getAsString("voicelanguage").equals("cn")) {
            // SoundPool.load returns a sample ID at once and decodes the file in the background,
            // so this array is complete right away even while decoding may still be running. The
            // final argument 1 is the priority parameter, which the platform does not currently
            // use.
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.klee_qiangqiang, 1),
                    soundPool.load(context, R.raw.klee_qiangqiang1, 1), soundPool.load(context, R.raw.klee_qiangqiang2, 1)});
            // The array order is the index order PetElf receives. Each load call yields a new ID
            // even for a resource that was loaded before, so no two lists share an ID.
            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.klee_lalala, 1),
                    soundPool.load(context, R.raw.klee_dadada, 1)});
            // This branch has five dismiss clips and the "_en" branch has three. PetElf therefore
            // gets arrays whose lengths depend on the language setting, and any indexing into them
            // has to respect whatever length was passed.
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.klee_kailiu, 1),
                    soundPool.load(context, R.raw.klee_kailiu2, 1), soundPool.load(context, R.raw.klee_kailiu3, 1),
                    soundPool.load(context, R.raw.klee_kailiu4, 1), soundPool.load(context, R.raw.klee_kailiu5, 1)});
            // There are four hangup clips here, against five in the "_en" branch.
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.klee_h_1, 1),
                    soundPool.load(context, R.raw.klee_h_2, 1), soundPool.load(context, R.raw.klee_h_3, 1),
                    soundPool.load(context, R.raw.klee_h_4, 1)});
            // Eleven entries. The trailing comma before the closing brace is legal Java in an
            // array initializer and adds no element. The files are listed as 1 to 4, then 8, 6, 7,
            // 5, 9, 10, 11, and that listing is the index order PetElf sees.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.klee_sleep1, 1),
                    soundPool.load(context, R.raw.klee_sleep2, 1), soundPool.load(context, R.raw.klee_sleep3, 1),
                    soundPool.load(context, R.raw.klee_sleep4, 1), soundPool.load(context, R.raw.klee_sleep8, 1),
                    soundPool.load(context, R.raw.klee_sleep6, 1), soundPool.load(context, R.raw.klee_sleep7, 1),
                    soundPool.load(context, R.raw.klee_sleep5, 1), soundPool.load(context, R.raw.klee_sleep9, 1),
                    soundPool.load(context, R.raw.klee_sleep10, 1), soundPool.load(context, R.raw.klee_sleep11, 1),});
            // Ten entries: kailiu2, which the dismiss list also loads, followed by the sleep files
            // except sleep1 and sleep2. The repeated loads create separate samples in the pool
            // with IDs of their own. In total this branch runs 3 + 2 + 5 + 4 + 11 + 10 = 35 load
            // calls.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.klee_kailiu2, 1),soundPool.load(context, R.raw.klee_sleep3, 1),
                    soundPool.load(context, R.raw.klee_sleep4, 1), soundPool.load(context, R.raw.klee_sleep8, 1),
                    soundPool.load(context, R.raw.klee_sleep6, 1), soundPool.load(context, R.raw.klee_sleep7, 1),
                    soundPool.load(context, R.raw.klee_sleep5, 1), soundPool.load(context, R.raw.klee_sleep9, 1),
                    soundPool.load(context, R.raw.klee_sleep10, 1), soundPool.load(context, R.raw.klee_sleep11, 1),});
        } else {
            // The "_en" branch starts with four appear clips, one more than the "cn" branch.
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.klee_qiangqiang_en, 1),
                    soundPool.load(context, R.raw.klee_qiangqiang_en1, 1), soundPool.load(context, R.raw.klee_qiangqiang_en2, 1),
                    soundPool.load(context, R.raw.klee_qiangqiang_en3, 1)});
            // Both branches have two run clips, so this array has the same length whichever
            // language is chosen.
            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.klee_lalala_en, 1),
                    soundPool.load(context, R.raw.klee_dadada_en, 1)});
            // A trailing comma is absent here while other arrays have one; neither form changes
            // the element count, which is three.
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.klee_kailiu_en1, 1),
                    soundPool.load(context, R.raw.klee_kailiu_en2, 1), soundPool.load(context, R.raw.klee_kailiu_en3, 1)
            });
            // There are five hangup clips here, against four in the "cn" branch.
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.klee_h_en1, 1),
                    soundPool.load(context, R.raw.klee_h_en2, 1), soundPool.load(context, R.raw.klee_h_en3, 1),
                    soundPool.load(context, R.raw.klee_h_en4, 1), soundPool.load(context, R.raw.klee_h_en5, 1)});
            // Eleven entries in the same shuffled 1 to 4, 8, 6, 7, 5, 9, 10, 11 order as the "cn"
            // sleep list, so index i refers to the matching file number in both languages.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.klee_sleep_en1, 1),
                    soundPool.load(context, R.raw.klee_sleep_en2, 1), soundPool.load(context, R.raw.klee_sleep_en3, 1),
                    soundPool.load(context, R.raw.klee_sleep_en4, 1), soundPool.load(context, R.raw.klee_sleep_en8, 1),
                    soundPool.load(context, R.raw.klee_sleep_en6, 1), soundPool.load(context, R.raw.klee_sleep_en7, 1),
                    soundPool.load(context, R.raw.klee_sleep_en5, 1), soundPool.load(context, R.raw.klee_sleep_en9, 1),
                    soundPool.load(context, R.raw.klee_sleep_en10, 1), soundPool.load(context, R.raw.klee_sleep_en11, 1),});
            // Nine entries: the sleep files except en1 and en2, kept in the same order. With this
            // list the branch runs 4 + 2 + 3 + 5 + 11 + 9 = 34 load calls.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.klee_sleep_en3, 1),
                    soundPool.load(context, R.raw.klee_sleep_en4, 1), soundPool.load(context, R.raw.klee_sleep_en8, 1),
                    soundPool.load(context, R.raw.klee_sleep_en6, 1), soundPool.load(context, R.raw.klee_sleep_en7, 1),
                    soundPool.load(context, R.raw.klee_sleep_en5, 1), soundPool.load(context, R.raw.klee_sleep_en9, 1),
                    soundPool.load(context, R.raw.klee_sleep_en10, 1), soundPool.load(context, R.raw.klee_sleep_en11, 1),});
        }
        // The Handler posts to the Looper of the thread running this method. Go therefore runs on
        // that thread roughly 250 ms from now and never before this method has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // petElf can be captured by the anonymous Runnable because it is never reassigned,
                // which makes it effectively final.
                petElf.Go();
            }
        }, 250);
        // The add is synchronous, so the pet is already in Petlist by the time Go runs. The list
        // is changed on the calling thread, and nothing here synchronizes access to it.
        Petlist.add(petElf);

    }

    /**
     * Builds the hutao pet with the same steps as initKeli. It differs in its asset folder, its
     * jinbi drawable, its body constant and its four idle variants. The same Looper requirement
     * applies, and the same lack of a duplicate check.
     */
    public static void initHutao(Context context, List<PetElf> Petlist) {
        View petView = LayoutInflater.from(context).inflate(R.layout.petelf, null);
        View jinbiview = LayoutInflater.from(context).inflate(R.layout.jinbi, null);
        View talkview = LayoutInflater.from(context).inflate(R.layout.talkwindow, null);
        TextView talktop = talkview.findViewById(R.id.talkrighttop_tx);
        ImageView elfbody = petView.findViewById(R.id.elfbody);
        ImageView jinbiimg = jinbiview.findViewById(R.id.jinbi);

        // Each pet gets its own drawable for the jinbi image; this one is used by no other init
        // method.
        jinbiimg.setBackground(context.getResources().getDrawable(R.drawable.wangshengtang, null));
        SoundPool soundPool = initSoundPool();
        PetElf petElf = new PetElf(context, elfbody, petView, jinbiimg, jinbiview, talkview, talktop, soundPool);
        petElf.setTag("hutao");
        // The ElfUtil constant is per pet; its value lives outside this class.
        petElf.setBodyLengh(ElfUtil.BODY_Hutao);
        petElf.setPushAnimationPath("hutao/hutao_drag.gif");
        // This is the only stay array with four entries, and the next line passes 4 to keep the
        // count-to-value pairing that the other methods keep with 3.
        petElf.setStayAnimationPath(new String[]{"hutao/hutao_ss.gif", "hutao/hutao_ss1.gif", "hutao/hutao_ss2.gif","hutao/hutao_ssyao.gif"});
        petElf.setImportAvtion(4);
        // There is one walk and one back file per direction, each a separate file.
        petElf.setWalkToLeftAnimationPath(new String[]{"hutao/hutao_runL.gif"});
        petElf.setWalkToRightAnimationPath(new String[]{"hutao/hutao_runR.gif"});
        petElf.setBackToLeftAnimationPath(new String[]{"hutao/hutao_runLB.gif"});
        petElf.setBackToRightAnimationPath(new String[]{"hutao/hutao_runRB.gif"});
        petElf.setStayleftPath(new String[]{"hutao/hutao_stayleft1.gif", "hutao/hutao_stayleft2.gif"});
        petElf.setStayrightPath(new String[]{"hutao/hutao_stayright1.gif", "hutao/hutao_stayright2.gif"});
        petElf.setStaybottomPath(new String[]{"hutao/hutao_staybottom1.gif", "hutao/hutao_staybottom2.gif"});
        // The fly path repeats the first stay file, while push uses its own drag file.
        petElf.setFlyAnimationPath("hutao/hutao_ss.gif");
        // The same exact "cn" check as in initKeli; any other value falls through to the "_en"
        // branch.
        if (ACache.get(context).getAsString("voicelanguage").equals("cn")) {
            // Four appear clips in both branches for this pet, so the array length does not depend
            // on language.
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.hutao_appear0, 1),
                    soundPool.load(context, R.raw.hutao_appear1, 1), soundPool.load(context, R.raw.hutao_appear2, 1),
                    soundPool.load(context, R.raw.hutao_appear3, 1)});
            // Four run clips, also the same count in both branches.
            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.hutao_run1, 1),
                    soundPool.load(context, R.raw.hutao_run2, 1), soundPool.load(context, R.raw.hutao_run3, 1),
                    soundPool.load(context, R.raw.hutao_run4, 1)});
            // Three entries; the trailing comma after the third load adds no element.
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.hutao_bye1, 1),
                    soundPool.load(context, R.raw.hutao_bye2, 1), soundPool.load(context, R.raw.hutao_bye3, 1),
            });
            // Four hangup clips in each branch.
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.hutao_h1, 1),
                    soundPool.load(context, R.raw.hutao_h2, 1), soundPool.load(context, R.raw.hutao_h3, 1),
                    soundPool.load(context, R.raw.hutao_h4, 1)});
            // Eighteen entries, listed as ss1, ss2, ss4, ss3 and then ss5 to ss18; that order
            // decides which file each index refers to.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.hutao_ss1, 1),
                    soundPool.load(context, R.raw.hutao_ss2, 1), soundPool.load(context, R.raw.hutao_ss4, 1),
                    soundPool.load(context, R.raw.hutao_ss3, 1),soundPool.load(context, R.raw.hutao_ss5, 1),
                    soundPool.load(context, R.raw.hutao_ss6, 1),soundPool.load(context, R.raw.hutao_ss7, 1),
                    soundPool.load(context, R.raw.hutao_ss8, 1),soundPool.load(context, R.raw.hutao_ss9, 1),
                    soundPool.load(context, R.raw.hutao_ss10, 1),soundPool.load(context, R.raw.hutao_ss11, 1),
                    soundPool.load(context, R.raw.hutao_ss12, 1),soundPool.load(context, R.raw.hutao_ss13, 1),
                    soundPool.load(context, R.raw.hutao_ss14, 1),soundPool.load(context, R.raw.hutao_ss15, 1),
                    soundPool.load(context, R.raw.hutao_ss16, 1),soundPool.load(context, R.raw.hutao_ss17, 1),
                    soundPool.load(context, R.raw.hutao_ss18, 1)});
            // Eighteen entries: ss1 to ss18 in plain numeric order, which differs from the sleep
            // list in positions 3 and 4. Every call loads a separate sample, so this branch runs 4
            // + 4 + 3 + 4 + 18 + 18 = 51 load calls into the one pool.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.hutao_ss1, 1),
                    soundPool.load(context, R.raw.hutao_ss2, 1), soundPool.load(context, R.raw.hutao_ss3, 1),
                    soundPool.load(context, R.raw.hutao_ss4, 1),soundPool.load(context, R.raw.hutao_ss5, 1),
                    soundPool.load(context, R.raw.hutao_ss6, 1),soundPool.load(context, R.raw.hutao_ss7, 1),
                    soundPool.load(context, R.raw.hutao_ss8, 1),soundPool.load(context, R.raw.hutao_ss9, 1),
                    soundPool.load(context, R.raw.hutao_ss10, 1),soundPool.load(context, R.raw.hutao_ss11, 1),
                    soundPool.load(context, R.raw.hutao_ss12, 1),soundPool.load(context, R.raw.hutao_ss13, 1),
                    soundPool.load(context, R.raw.hutao_ss14, 1),soundPool.load(context, R.raw.hutao_ss15, 1),
                    soundPool.load(context, R.raw.hutao_ss16, 1),soundPool.load(context, R.raw.hutao_ss17, 1),
                    soundPool.load(context, R.raw.hutao_ss18, 1)});

        } else {
            // The "_en" branch loads appear_en0 to appear_en3, matching the four entries of the
            // "cn" branch.
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.hutao_appear_en0, 1),
                    soundPool.load(context, R.raw.hutao_appear_en1, 1), soundPool.load(context, R.raw.hutao_appear_en2, 1),
                    soundPool.load(context, R.raw.hutao_appear_en3, 1)});
            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.hutao_run_en1, 1),
                    soundPool.load(context, R.raw.hutao_run_en2, 1), soundPool.load(context, R.raw.hutao_run_en3, 1),
                    soundPool.load(context, R.raw.hutao_run_en4, 1)});
            // Three entries, and as in the "cn" branch the trailing comma adds none.
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.hutao_bye_en1, 1),
                    soundPool.load(context, R.raw.hutao_bye_en2, 1), soundPool.load(context, R.raw.hutao_bye_en3, 1),
            });
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.hutao_h_en1, 1),
                    soundPool.load(context, R.raw.hutao_h_en2, 1), soundPool.load(context, R.raw.hutao_h_en3, 1),
                    soundPool.load(context, R.raw.hutao_h_en4, 1)});
            // Fifteen entries in the listed order, which is the index order PetElf sees.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.hutao_ss_en1, 1),
                    soundPool.load(context, R.raw.hutao_ss_en2, 1), soundPool.load(context, R.raw.hutao_ss_en5, 1),
                    soundPool.load(context, R.raw.hutao_ss_en3, 1),soundPool.load(context, R.raw.hutao_ss_en4, 1),
                    soundPool.load(context, R.raw.hutao_ss_en6, 1),soundPool.load(context, R.raw.hutao_ss_en7, 1),
                    soundPool.load(context, R.raw.hutao_ss_en8, 1),soundPool.load(context, R.raw.hutao_ss_en9, 1),
                    soundPool.load(context, R.raw.hutao_ss_en10, 1),soundPool.load(context, R.raw.hutao_ss_en11, 1),
                    soundPool.load(context, R.raw.hutao_ss_en12, 1),soundPool.load(context, R.raw.hutao_ss_en13, 1),
                    soundPool.load(context, R.raw.hutao_ss_en4, 1),soundPool.load(context, R.raw.hutao_ss_en15, 1)});
            // Twelve entries, taken from en3 upward. This branch runs 4 + 4 + 3 + 4 + 15 + 12 = 42
            // load calls, nine fewer than the "cn" branch.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.hutao_ss_en3, 1),
                    soundPool.load(context, R.raw.hutao_ss_en4, 1), soundPool.load(context, R.raw.hutao_ss_en5, 1),
                    soundPool.load(context, R.raw.hutao_ss_en6, 1),soundPool.load(context, R.raw.hutao_ss_en7, 1),
                    soundPool.load(context, R.raw.hutao_ss_en8, 1),soundPool.load(context, R.raw.hutao_ss_en9, 1),
                    soundPool.load(context, R.raw.hutao_ss_en10, 1),soundPool.load(context, R.raw.hutao_ss_en11, 1),
                    soundPool.load(context, R.raw.hutao_ss_en12, 1),soundPool.load(context, R.raw.hutao_ss_en13, 1),
                    soundPool.load(context, R.raw.hutao_ss_en15, 1)});
        }
        // Posting is deferred here just as in initKeli, so Go runs only after this method has
        // returned and the pet is in the list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                petElf.Go();
            }
        }, 250);
        // The pet is appended in call order, so the position of each pet in Petlist follows the
        // order in which the init methods were called.
        Petlist.add(petElf);

    }

    /**
     * Builds the beelzebul pet with the same steps as initKeli, using the tianpindian drawable and
     * the beelzebul asset folder.
     */
    public static void initBeelzebul(Context context, List<PetElf> Petlist) {
        View petView = LayoutInflater.from(context).inflate(R.layout.petelf, null);
        View jinbiview = LayoutInflater.from(context).inflate(R.layout.jinbi, null);
        View talkview = LayoutInflater.from(context).inflate(R.layout.talkwindow, null);
        TextView talktop = talkview.findViewById(R.id.talkrighttop_tx);
        ImageView elfbody = petView.findViewById(R.id.elfbody);
        ImageView jinbiimg = jinbiview.findViewById(R.id.jinbi);

        // The drawable resource is resolved without a theme, just as in the other init methods.
        jinbiimg.setBackground(context.getResources().getDrawable(R.drawable.tianpindian, null));
        SoundPool soundPool = initSoundPool();
        PetElf petElf = new PetElf(context, elfbody, petView, jinbiimg, jinbiview, talkview, talktop, soundPool);
        petElf.setTag("beelzebul");
        petElf.setBodyLengh(ElfUtil.BODY_Baerzebu);
        // Push, fly and the first stay entry all name the same beelzebul_ss.gif file here, each
        // passed as its own string literal.
        petElf.setPushAnimationPath("beelzebul/beelzebul_ss.gif");
        petElf.setStayAnimationPath(new String[]{"beelzebul/beelzebul_ss.gif", "beelzebul/beelzebul_ss1.gif", "beelzebul/beelzebul_ss2.gif"});
        // The value 3 matches the three stay variants above.
        petElf.setImportAvtion(3);
        petElf.setWalkToLeftAnimationPath(new String[]{"beelzebul/beelzebul_runL.gif"});
        petElf.setWalkToRightAnimationPath(new String[]{"beelzebul/beelzebul_runR.gif"});
        petElf.setBackToLeftAnimationPath(new String[]{"beelzebul/beelzebul_runLB.gif"});
        petElf.setBackToRightAnimationPath(new String[]{"beelzebul/beelzebul_runRB.gif"});
        petElf.setStayleftPath(new String[]{"beelzebul/beelzebul_stayleft1.gif", "beelzebul/beelzebul_stayleft2.gif"});
        petElf.setStayrightPath(new String[]{"beelzebul/beelzebul_stayright1.gif", "beelzebul/beelzebul_stayright2.gif"});
        petElf.setStaybottomPath(new String[]{"beelzebul/beelzebul_staybottom1.gif", "beelzebul/beelzebul_staybottom2.gif"});
        petElf.setFlyAnimationPath("beelzebul/beelzebul_ss.gif");


        // The language check is repeated per init method; a pet built later can end up in a
        // different language from earlier pets if the cached value changes in between.
        if (ACache.get(context).getAsString("voicelanguage").equals("cn")) {
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.beelzebul_appear0, 1),
                    soundPool.load(context, R.raw.beelzebul_appear1, 1), soundPool.load(context, R.raw.beelzebul_appear2, 1),
                    soundPool.load(context, R.raw.beelzebul_appear3, 1)});
            // Three run clips here against two in the "_en" branch; the trailing comma adds no
            // element.
            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.beelzebul_run1, 1),
                    soundPool.load(context, R.raw.beelzebul_run2, 1), soundPool.load(context, R.raw.beelzebul_run3, 1),
                   });
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.beelzebul_bye1, 1),
                    soundPool.load(context, R.raw.beelzebul_bye2, 1), soundPool.load(context, R.raw.beelzebul_bye3, 1),
            });
            // Two hangup clips, the shortest hangup array in this class, against five in this
            // pet's "_en" branch.
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.beelzebul_h1, 1),
                    soundPool.load(context, R.raw.beelzebul_h2, 1)});
            // Seventeen entries in listed order, with ss8 in positions 8 and 9 so that ss16 ends
            // at index 16.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.beelzebul_ss1, 1),
                    soundPool.load(context, R.raw.beelzebul_ss2, 1), soundPool.load(context, R.raw.beelzebul_ss3, 1),
                    soundPool.load(context, R.raw.beelzebul_ss4, 1),soundPool.load(context, R.raw.beelzebul_ss5, 1),
                    soundPool.load(context, R.raw.beelzebul_ss6, 1),soundPool.load(context, R.raw.beelzebul_ss7, 1),
                    soundPool.load(context, R.raw.beelzebul_ss8, 1),soundPool.load(context, R.raw.beelzebul_ss8, 1),
                    soundPool.load(context, R.raw.beelzebul_ss9, 1),soundPool.load(context, R.raw.beelzebul_ss10, 1),
                    soundPool.load(context, R.raw.beelzebul_ss11, 1),soundPool.load(context, R.raw.beelzebul_ss12, 1),
                    soundPool.load(context, R.raw.beelzebul_ss13, 1),soundPool.load(context, R.raw.beelzebul_ss14, 1),
                    soundPool.load(context, R.raw.beelzebul_ss15, 1),soundPool.load(context, R.raw.beelzebul_ss16, 1),
                   });
            // Sixteen entries, ss1 to ss16 in order. Since each one is a fresh load, this branch
            // runs 4 + 3 + 3 + 2 + 17 + 16 = 45 load calls.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.beelzebul_ss1, 1),
                    soundPool.load(context, R.raw.beelzebul_ss2, 1), soundPool.load(context, R.raw.beelzebul_ss3, 1),
                    soundPool.load(context, R.raw.beelzebul_ss4, 1),soundPool.load(context, R.raw.beelzebul_ss5, 1),
                    soundPool.load(context, R.raw.beelzebul_ss6, 1),soundPool.load(context, R.raw.beelzebul_ss7, 1),
                    soundPool.load(context, R.raw.beelzebul_ss8, 1),soundPool.load(context, R.raw.beelzebul_ss9, 1),
                    soundPool.load(context, R.raw.beelzebul_ss10, 1),soundPool.load(context, R.raw.beelzebul_ss11, 1),
                    soundPool.load(context, R.raw.beelzebul_ss12, 1),soundPool.load(context, R.raw.beelzebul_ss13, 1),
                    soundPool.load(context, R.raw.beelzebul_ss14, 1),soundPool.load(context, R.raw.beelzebul_ss15, 1),
                    soundPool.load(context, R.raw.beelzebul_ss16, 1),});

        } else {
            // The "_en" branch loads appear_en0 to appear_en3, four entries.
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.beelzebul_appear_en0, 1),
                    soundPool.load(context, R.raw.beelzebul_appear_en1, 1), soundPool.load(context, R.raw.beelzebul_appear_en2, 1),
                    soundPool.load(context, R.raw.beelzebul_appear_en3, 1)});
            // Two run clips, one fewer than in the "cn" branch.
            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.beelzebul_run_en1, 1),
                    soundPool.load(context, R.raw.beelzebul_run_en2, 1),
            });
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.beelzebul_bye_en1, 1),
                    soundPool.load(context, R.raw.beelzebul_bye_en2, 1), soundPool.load(context, R.raw.beelzebul_bye_en3, 1),
            });
            // Five hangup clips, a count that differs from the two in the "cn" branch.
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.beelzebul_h_en1, 1),
                    soundPool.load(context, R.raw.beelzebul_h_en2, 1), soundPool.load(context, R.raw.beelzebul_h_en3, 1),
                    soundPool.load(context, R.raw.beelzebul_h_en4, 1), soundPool.load(context, R.raw.beelzebul_h_en5, 1)});
            // Fifteen entries, en1 to en15 in order.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.beelzebul_ss_en1, 1),
                    soundPool.load(context, R.raw.beelzebul_ss_en2, 1), soundPool.load(context, R.raw.beelzebul_ss_en3, 1),
                    soundPool.load(context, R.raw.beelzebul_ss_en4, 1),soundPool.load(context, R.raw.beelzebul_ss_en5, 1),
                    soundPool.load(context, R.raw.beelzebul_ss_en6, 1),soundPool.load(context, R.raw.beelzebul_ss_en7, 1),
                    soundPool.load(context, R.raw.beelzebul_ss_en8, 1),soundPool.load(context, R.raw.beelzebul_ss_en9, 1),
                    soundPool.load(context, R.raw.beelzebul_ss_en10, 1),soundPool.load(context, R.raw.beelzebul_ss_en11, 1),
                    soundPool.load(context, R.raw.beelzebul_ss_en12, 1),soundPool.load(context, R.raw.beelzebul_ss_en13, 1),
                    soundPool.load(context, R.raw.beelzebul_ss_en14, 1),soundPool.load(context, R.raw.beelzebul_ss_en15, 1),
                  });
            // Fifteen entries with the same files and order as the sleep list but separate IDs,
            // bringing this branch to 4 + 2 + 3 + 5 + 15 + 15 = 44 load calls.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.beelzebul_ss_en1, 1),
                    soundPool.load(context, R.raw.beelzebul_ss_en2, 1), soundPool.load(context, R.raw.beelzebul_ss_en3, 1),
                    soundPool.load(context, R.raw.beelzebul_ss_en4, 1),soundPool.load(context, R.raw.beelzebul_ss_en5, 1),
                    soundPool.load(context, R.raw.beelzebul_ss_en6, 1),soundPool.load(context, R.raw.beelzebul_ss_en7, 1),
                    soundPool.load(context, R.raw.beelzebul_ss_en8, 1),soundPool.load(context, R.raw.beelzebul_ss_en9, 1),
                    soundPool.load(context, R.raw.beelzebul_ss_en10, 1),soundPool.load(context, R.raw.beelzebul_ss_en11, 1),
                    soundPool.load(context, R.raw.beelzebul_ss_en12, 1),soundPool.load(context, R.raw.beelzebul_ss_en13, 1),
                    soundPool.load(context, R.raw.beelzebul_ss_en14, 1),soundPool.load(context, R.raw.beelzebul_ss_en15, 1),
                   });
        }
        // The Go call is deferred 250 ms on the calling thread's Looper, as in the other init
        // methods.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                petElf.Go();
            }
        }, 250);
        // The pet joins the caller's list at once, before its delayed Go call runs.
        Petlist.add(petElf);

    }

    /**
     * Builds the sayu pet with the same steps as initKeli. Its walk and back paths point at the
     * same pair of files.
     */
    public static void initSayu(Context context, List<PetElf> Petlist) {
        View petView = LayoutInflater.from(context).inflate(R.layout.petelf, null);
        View jinbiview = LayoutInflater.from(context).inflate(R.layout.jinbi, null);
        View talkview = LayoutInflater.from(context).inflate(R.layout.talkwindow, null);
        TextView talktop = talkview.findViewById(R.id.talkrighttop_tx);
        ImageView elfbody = petView.findViewById(R.id.elfbody);
        ImageView jinbiimg = jinbiview.findViewById(R.id.jinbi);
        // initMiko sets the same shenying drawable, so these two pets show the same jinbi image.
        jinbiimg.setBackground(context.getResources().getDrawable(R.drawable.shenying, null));
        SoundPool soundPool = initSoundPool();
        PetElf petElf = new PetElf(context, elfbody, petView, jinbiimg, jinbiview, talkview, talktop, soundPool);
        petElf.setTag("sayu");
        petElf.setBodyLengh(ElfUtil.BODY_Sayu);
        petElf.setPushAnimationPath("sayu/sayu_drag.gif");
        petElf.setStayAnimationPath(new String[]{"sayu/sayu_ss.gif", "sayu/sayu_ss1.gif", "sayu/sayu_ss2.gif"});
        petElf.setImportAvtion(3);
        // left.gif is used for both walk-to-left and back-to-left, and right.gif likewise for both
        // right variants. Any difference between walking and going back is therefore not visible
        // in the chosen file for this pet.
        petElf.setWalkToLeftAnimationPath(new String[]{"sayu/left.gif"});
        petElf.setWalkToRightAnimationPath(new String[]{"sayu/right.gif"});
        petElf.setBackToLeftAnimationPath(new String[]{"sayu/left.gif"});
        petElf.setBackToRightAnimationPath(new String[]{"sayu/right.gif"});
        petElf.setStayleftPath(new String[]{"sayu/sayu_stayleft1.gif", "sayu/sayu_stayleft2.gif"});
        petElf.setStayrightPath(new String[]{"sayu/sayu_stayright1.gif", "sayu/sayu_stayright2.gif"});
        petElf.setStaybottomPath(new String[]{"sayu/sayu_staybottom1.gif", "sayu/sayu_staybottom2.gif"});
        // As with most pets, the fly path repeats the first stay file.
        petElf.setFlyAnimationPath("sayu/sayu_ss.gif");


        // A stored value other than exactly "cn" selects the "_en" clips further down.
        if (ACache.get(context).getAsString("voicelanguage").equals("cn")) {
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.sayu_appear0, 1),
                    soundPool.load(context, R.raw.sayu_appear1, 1), soundPool.load(context, R.raw.sayu_appear2, 1),
                    soundPool.load(context, R.raw.sayu_appear4, 1)});
            // Four run clips in both branches.
            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.sayu_run1, 1),
                    soundPool.load(context, R.raw.sayu_run2, 1), soundPool.load(context, R.raw.sayu_run3, 1),
                    soundPool.load(context, R.raw.sayu_run4, 1),
            });
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.sayu_bye1, 1),
                    soundPool.load(context, R.raw.sayu_bye2, 1), soundPool.load(context, R.raw.sayu_bye3, 1),
            });
            // Six hangup clips, the most of any "cn" hangup list here, against four in the "_en"
            // branch.
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.sayu_h1, 1),
                    soundPool.load(context, R.raw.sayu_h2, 1), soundPool.load(context, R.raw.sayu_h3, 1),
                    soundPool.load(context, R.raw.sayu_h4, 1),soundPool.load(context, R.raw.sayu_h5, 1),
                    soundPool.load(context, R.raw.sayu_h6, 1)});
            // Fourteen entries, ss1 to ss14 in order.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.sayu_ss1, 1),
                    soundPool.load(context, R.raw.sayu_ss2, 1), soundPool.load(context, R.raw.sayu_ss3, 1),
                    soundPool.load(context, R.raw.sayu_ss4, 1), soundPool.load(context, R.raw.sayu_ss5, 1),
                    soundPool.load(context, R.raw.sayu_ss6, 1), soundPool.load(context, R.raw.sayu_ss7, 1),
                    soundPool.load(context, R.raw.sayu_ss8, 1), soundPool.load(context, R.raw.sayu_ss9, 1),
                    soundPool.load(context, R.raw.sayu_ss10, 1), soundPool.load(context, R.raw.sayu_ss11, 1),
                    soundPool.load(context, R.raw.sayu_ss12, 1),soundPool.load(context, R.raw.sayu_ss13, 1),
                    soundPool.load(context, R.raw.sayu_ss14, 1),
                    });
            // Thirteen entries starting from ss3, so this branch runs 4 + 4 + 3 + 6 + 14 + 13 = 44
            // load calls into the pool.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.sayu_ss3, 1),
                    soundPool.load(context, R.raw.sayu_ss4, 1), soundPool.load(context, R.raw.sayu_ss5, 1),
                    soundPool.load(context, R.raw.sayu_ss6, 1), soundPool.load(context, R.raw.sayu_ss7, 1),
                    soundPool.load(context, R.raw.sayu_ss8, 1), soundPool.load(context, R.raw.sayu_ss8, 1),
                    soundPool.load(context, R.raw.sayu_ss9, 1), soundPool.load(context, R.raw.sayu_ss10, 1),
                    soundPool.load(context, R.raw.sayu_ss11, 1), soundPool.load(context, R.raw.sayu_ss12, 1),
                    soundPool.load(context, R.raw.sayu_ss13, 1),soundPool.load(context, R.raw.sayu_ss14, 1)});

        }else{
            // The "_en" appear list runs from en1 to en4, four entries.
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.sayu_appear_en1, 1),
                    soundPool.load(context, R.raw.sayu_appear_en2, 1), soundPool.load(context, R.raw.sayu_appear_en3, 1),
                    soundPool.load(context, R.raw.sayu_appear_en4, 1)});
            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.sayu_run_en1, 1),
                    soundPool.load(context, R.raw.sayu_run_en2, 1), soundPool.load(context, R.raw.sayu_run_en3, 1),
                    soundPool.load(context, R.raw.sayu_run_en4, 1),
            });
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.sayu_bye_en1, 1),
                    soundPool.load(context, R.raw.sayu_bye_en2, 1), soundPool.load(context, R.raw.sayu_bye_en3, 1),
            });
            // Four hangup clips here, two fewer than the "cn" list.
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.sayu_h_en1, 1),
                    soundPool.load(context, R.raw.sayu_h_en2, 1), soundPool.load(context, R.raw.sayu_h_en3, 1),
                    soundPool.load(context, R.raw.sayu_h_en4, 1)});
            // Fourteen entries, en1 to en14 in order; the trailing comma adds no element.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.sayu_ss_en1, 1),
                    soundPool.load(context, R.raw.sayu_ss_en2, 1), soundPool.load(context, R.raw.sayu_ss_en3, 1),
                    soundPool.load(context, R.raw.sayu_ss_en4, 1), soundPool.load(context, R.raw.sayu_ss_en5, 1),
                    soundPool.load(context, R.raw.sayu_ss_en6, 1), soundPool.load(context, R.raw.sayu_ss_en7, 1),
                    soundPool.load(context, R.raw.sayu_ss_en8, 1), soundPool.load(context, R.raw.sayu_ss_en9, 1),
                    soundPool.load(context, R.raw.sayu_ss_en10, 1), soundPool.load(context, R.raw.sayu_ss_en11, 1),
                    soundPool.load(context, R.raw.sayu_ss_en12, 1),soundPool.load(context, R.raw.sayu_ss_en13, 1),
                    soundPool.load(context, R.raw.sayu_ss_en14, 1),
            });
            // Twelve entries, en3 to en14, giving 4 + 4 + 3 + 4 + 14 + 12 = 41 load calls for this
            // branch.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.sayu_ss_en3, 1),
                    soundPool.load(context, R.raw.sayu_ss_en4, 1), soundPool.load(context, R.raw.sayu_ss_en5, 1),
                    soundPool.load(context, R.raw.sayu_ss_en6, 1), soundPool.load(context, R.raw.sayu_ss_en7, 1),
                    soundPool.load(context, R.raw.sayu_ss_en8, 1), soundPool.load(context, R.raw.sayu_ss_en9, 1),
                    soundPool.load(context, R.raw.sayu_ss_en10, 1), soundPool.load(context, R.raw.sayu_ss_en11, 1),
                    soundPool.load(context, R.raw.sayu_ss_en12, 1), soundPool.load(context, R.raw.sayu_ss_en13, 1),
                    soundPool.load(context, R.raw.sayu_ss_en14, 1),});

        }
        // Go is deferred until after this method returns, as in the other init methods.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                petElf.Go();
            }
        }, 250);
        // Appended synchronously on the calling thread.
        Petlist.add(petElf);

    }

    /**
     * Builds the qiqi pet with the same steps as initKeli, using the fengyin drawable and the qiqi
     * asset folder.
     */
    public static void initQiqi(Context context, List<PetElf> Petlist) {
        View petView = LayoutInflater.from(context).inflate(R.layout.petelf, null);
        View jinbiview = LayoutInflater.from(context).inflate(R.layout.jinbi, null);
        View talkview = LayoutInflater.from(context).inflate(R.layout.talkwindow, null);
        TextView talktop = talkview.findViewById(R.id.talkrighttop_tx);
        ImageView elfbody = petView.findViewById(R.id.elfbody);
        ImageView jinbiimg = jinbiview.findViewById(R.id.jinbi);
        // fengyin is used only by this init method.
        jinbiimg.setBackground(context.getResources().getDrawable(R.drawable.fengyin, null));
        SoundPool soundPool = initSoundPool();
        PetElf petElf = new PetElf(context, elfbody, petView, jinbiimg, jinbiview, talkview, talktop, soundPool);
        petElf.setTag("qiqi");
        petElf.setBodyLengh(ElfUtil.BODY_Qiqi);
        // Push uses a dedicated drag file, while fly repeats the first stay file.
        petElf.setPushAnimationPath("qiqi/qiqi_drag.gif");
        petElf.setStayAnimationPath(new String[]{"qiqi/qiqi_ss.gif", "qiqi/qiqi_ss1.gif", "qiqi/qiqi_ss2.gif"});
        petElf.setImportAvtion(3);
        petElf.setWalkToLeftAnimationPath(new String[]{"qiqi/qiqi_runL.gif"});
        petElf.setWalkToRightAnimationPath(new String[]{"qiqi/qiqi_runR.gif"});
        petElf.setBackToLeftAnimationPath(new String[]{"qiqi/qiqi_runLB.gif"});
        petElf.setBackToRightAnimationPath(new String[]{"qiqi/qiqi_runRB.gif"});
        petElf.setStayleftPath(new String[]{"qiqi/qiqi_stayleft1.gif", "qiqi/qiqi_stayleft2.gif"});
        petElf.setStayrightPath(new String[]{"qiqi/qiqi_stayright1.gif", "qiqi/qiqi_stayright2.gif"});
        petElf.setStaybottomPath(new String[]{"qiqi/qiqi_staybottom1.gif", "qiqi/qiqi_staybottom2.gif"});
        petElf.setFlyAnimationPath("qiqi/qiqi_ss.gif");


        // Exact "cn" match selects the unsuffixed clips; anything else falls to "_en".
        if (ACache.get(context).getAsString("voicelanguage").equals("cn")) {
            // Three appear clips in each branch.
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.qiqi_appear1, 1),
                    soundPool.load(context, R.raw.qiqi_appear2, 1), soundPool.load(context, R.raw.qiqi_appear3, 1)});
            // Two run clips; this array has no trailing comma, which makes no difference to its
            // length.
            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.qiqi_run1, 1),
                    soundPool.load(context, R.raw.qiqi_run2, 1)
            });
            // Two dismiss clips in both branches, the fewest of any dismiss list in this class,
            // shared with initKazuha.
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.qiqi_bye1, 1),
                    soundPool.load(context, R.raw.qiqi_bye2, 1),
            });
            // Five hangup clips here, against six in the "_en" branch.
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.qiqi_h1, 1),
                    soundPool.load(context, R.raw.qiqi_h2, 1), soundPool.load(context, R.raw.qiqi_h3, 1),
                    soundPool.load(context, R.raw.qiqi_h4, 1), soundPool.load(context, R.raw.qiqi_h5, 1)});
            // Fifteen entries, ss1 to ss15.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.qiqi_ss1, 1),
                    soundPool.load(context, R.raw.qiqi_ss2, 1), soundPool.load(context, R.raw.qiqi_ss3, 1),
                    soundPool.load(context, R.raw.qiqi_ss4, 1), soundPool.load(context, R.raw.qiqi_ss5, 1),
                    soundPool.load(context, R.raw.qiqi_ss6, 1), soundPool.load(context, R.raw.qiqi_ss7, 1),
                    soundPool.load(context, R.raw.qiqi_ss8, 1), soundPool.load(context, R.raw.qiqi_ss9, 1),
                    soundPool.load(context, R.raw.qiqi_ss10, 1), soundPool.load(context, R.raw.qiqi_ss11, 1),
                    soundPool.load(context, R.raw.qiqi_ss12, 1), soundPool.load(context, R.raw.qiqi_ss13, 1),
                    soundPool.load(context, R.raw.qiqi_ss14, 1),soundPool.load(context, R.raw.qiqi_ss15, 1)});
            // Thirteen entries, ss3 to ss15. The branch totals 3 + 2 + 2 + 5 + 15 + 13 = 40 load
            // calls.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.qiqi_ss3, 1),
                    soundPool.load(context, R.raw.qiqi_ss4, 1), soundPool.load(context, R.raw.qiqi_ss5, 1),
                    soundPool.load(context, R.raw.qiqi_ss6, 1), soundPool.load(context, R.raw.qiqi_ss7, 1),
                    soundPool.load(context, R.raw.qiqi_ss8, 1), soundPool.load(context, R.raw.qiqi_ss9, 1),
                    soundPool.load(context, R.raw.qiqi_ss10, 1), soundPool.load(context, R.raw.qiqi_ss11, 1),
                    soundPool.load(context, R.raw.qiqi_ss12, 1), soundPool.load(context, R.raw.qiqi_ss13, 1),
                    soundPool.load(context, R.raw.qiqi_ss14, 1),soundPool.load(context, R.raw.qiqi_ss15, 1)});

        } else {
            // Three appear clips; the trailing comma adds no fourth entry.
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.qiqi_appear_en1, 1),
                    soundPool.load(context, R.raw.qiqi_appear_en2, 1), soundPool.load(context, R.raw.qiqi_appear_en3, 1),
            });
            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.qiqi_run_en1, 1),
                    soundPool.load(context, R.raw.qiqi_run_en2, 1),
            });
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.qiqi_bye_en1, 1),
                    soundPool.load(context, R.raw.qiqi_bye_en2, 1),
            });
            // Six hangup clips, one more than the "cn" list.
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.qiqi_h_en1, 1),
                    soundPool.load(context, R.raw.qiqi_h_en2, 1), soundPool.load(context, R.raw.qiqi_h_en3, 1),
                    soundPool.load(context, R.raw.qiqi_h_en4, 1), soundPool.load(context, R.raw.qiqi_h_en5, 1),
                    soundPool.load(context, R.raw.qiqi_h_en6, 1)});
            // Fifteen entries, en1 to en15.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.qiqi_ss_en1, 1),
                    soundPool.load(context, R.raw.qiqi_ss_en2, 1), soundPool.load(context, R.raw.qiqi_ss_en3, 1),
                    soundPool.load(context, R.raw.qiqi_ss_en4, 1), soundPool.load(context, R.raw.qiqi_ss_en5, 1),
                    soundPool.load(context, R.raw.qiqi_ss_en6, 1), soundPool.load(context, R.raw.qiqi_ss_en7, 1),
                    soundPool.load(context, R.raw.qiqi_ss_en8, 1), soundPool.load(context, R.raw.qiqi_ss_en9, 1),
                    soundPool.load(context, R.raw.qiqi_ss_en10, 1), soundPool.load(context, R.raw.qiqi_ss_en11, 1),
                    soundPool.load(context, R.raw.qiqi_ss_en12, 1), soundPool.load(context, R.raw.qiqi_ss_en13, 1),
                    soundPool.load(context, R.raw.qiqi_ss_en14, 1),soundPool.load(context, R.raw.qiqi_ss_en15, 1)});
            // Thirteen entries, en3 to en15, for 3 + 2 + 2 + 6 + 15 + 13 = 41 load calls in this
            // branch.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.qiqi_ss_en3, 1),
                    soundPool.load(context, R.raw.qiqi_ss_en4, 1), soundPool.load(context, R.raw.qiqi_ss_en5, 1),
                    soundPool.load(context, R.raw.qiqi_ss_en6, 1), soundPool.load(context, R.raw.qiqi_ss_en7, 1),
                    soundPool.load(context, R.raw.qiqi_ss_en8, 1), soundPool.load(context, R.raw.qiqi_ss_en9, 1),
                    soundPool.load(context, R.raw.qiqi_ss_en10, 1), soundPool.load(context, R.raw.qiqi_ss_en11, 1),
                    soundPool.load(context, R.raw.qiqi_ss_en12, 1), soundPool.load(context, R.raw.qiqi_ss_en13, 1),
                    soundPool.load(context, R.raw.qiqi_ss_en14, 1),soundPool.load(context, R.raw.qiqi_ss_en15, 1)});

        }
        // The delayed Go follows the same 250 ms pattern on the caller's Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                petElf.Go();
            }
        }, 250);
        // The pet is added before Go runs.
        Petlist.add(petElf);

    }

    /**
     * Builds the kazuha pet with the same steps as initKeli, using the wuxiangyidao drawable.
     */
    public static void initkazuha(Context context, List<PetElf> Petlist) {
        View petView = LayoutInflater.from(context).inflate(R.layout.petelf, null);
        View jinbiview = LayoutInflater.from(context).inflate(R.layout.jinbi, null);
        View talkview = LayoutInflater.from(context).inflate(R.layout.talkwindow, null);
        TextView talktop = talkview.findViewById(R.id.talkrighttop_tx);
        ImageView elfbody = petView.findViewById(R.id.elfbody);
        ImageView jinbiimg = jinbiview.findViewById(R.id.jinbi);
        // wuxiangyidao is used only by this init method.
        jinbiimg.setBackground(context.getResources().getDrawable(R.drawable.wuxiangyidao, null));
        SoundPool soundPool = initSoundPool();
        PetElf petElf = new PetElf(context, elfbody, petView, jinbiimg, jinbiview, talkview, talktop, soundPool);
        petElf.setTag("kazuha");
        petElf.setBodyLengh(ElfUtil.BODY_Kazuha);
        // Push, fly and the first stay entry all name kazuha_ss.gif, as in initBeelzebul.
        petElf.setPushAnimationPath("kazuha/kazuha_ss.gif");
        petElf.setStayAnimationPath(new String[]{"kazuha/kazuha_ss.gif", "kazuha/kazuha_ss1.gif", "kazuha/kazuha_ss2.gif"});
        petElf.setImportAvtion(3);
        petElf.setWalkToLeftAnimationPath(new String[]{"kazuha/kazuha_runL.gif"});
        petElf.setWalkToRightAnimationPath(new String[]{"kazuha/kazuha_runR.gif"});
        petElf.setBackToLeftAnimationPath(new String[]{"kazuha/kazuha_runLB.gif"});
        petElf.setBackToRightAnimationPath(new String[]{"kazuha/kazuha_runRB.gif"});
        petElf.setStayleftPath(new String[]{"kazuha/kazuha_stayleft1.gif", "kazuha/kazuha_stayleft2.gif"});
        petElf.setStayrightPath(new String[]{"kazuha/kazuha_stayright1.gif", "kazuha/kazuha_stayright2.gif"});
        petElf.setStaybottomPath(new String[]{"kazuha/kazuha_staybottom1.gif", "kazuha/kazuha_staybottom2.gif"});
        petElf.setFlyAnimationPath("kazuha/kazuha_ss.gif");


        // Only an exact "cn" picks the unsuffixed clips.
        if (ACache.get(context).getAsString("voicelanguage").equals("cn")) {
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.kazuha_appear1, 1),
                    soundPool.load(context, R.raw.kazuha_appear2, 1), soundPool.load(context, R.raw.kazuha_appear3, 1)});
            // Three run clips here against two in the "_en" branch.
            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.kazuha_run1, 1),
                    soundPool.load(context, R.raw.kazuha_run2, 1), soundPool.load(context, R.raw.kazuha_run3, 1)
            });
            // Two dismiss clips in each branch.
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.kazuha_bye1, 1),
                    soundPool.load(context, R.raw.kazuha_bye2, 1),
            });
            // Five hangup clips in both branches.
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.kazuha_h1, 1),
                    soundPool.load(context, R.raw.kazuha_h2, 1), soundPool.load(context, R.raw.kazuha_h3, 1),
                    soundPool.load(context, R.raw.kazuha_h4, 1), soundPool.load(context, R.raw.kazuha_h5, 1)});
            // Eleven entries, ss1 to ss11; the trailing comma adds nothing.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.kazuha_ss1, 1),
                    soundPool.load(context, R.raw.kazuha_ss2, 1), soundPool.load(context, R.raw.kazuha_ss3, 1),
                    soundPool.load(context, R.raw.kazuha_ss4, 1), soundPool.load(context, R.raw.kazuha_ss5, 1),
                    soundPool.load(context, R.raw.kazuha_ss6, 1), soundPool.load(context, R.raw.kazuha_ss7, 1),
                    soundPool.load(context, R.raw.kazuha_ss8, 1), soundPool.load(context, R.raw.kazuha_ss9, 1),
                    soundPool.load(context, R.raw.kazuha_ss10, 1), soundPool.load(context, R.raw.kazuha_ss11, 1),
                   });
            // Nine entries, ss3 to ss11, so the branch totals 3 + 3 + 2 + 5 + 11 + 9 = 33 load
            // calls.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.kazuha_ss3, 1),
                    soundPool.load(context, R.raw.kazuha_ss4, 1), soundPool.load(context, R.raw.kazuha_ss5, 1),
                    soundPool.load(context, R.raw.kazuha_ss6, 1), soundPool.load(context, R.raw.kazuha_ss7, 1),
                    soundPool.load(context, R.raw.kazuha_ss8, 1), soundPool.load(context, R.raw.kazuha_ss9, 1),
                    soundPool.load(context, R.raw.kazuha_ss10, 1), soundPool.load(context, R.raw.kazuha_ss11, 1),
                    });

        } else {
            // Three appear clips, the same count as the "cn" branch.
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.kazuha_appear_en1, 1),
                    soundPool.load(context, R.raw.kazuha_appear_en2, 1), soundPool.load(context, R.raw.kazuha_appear_en3, 1),
            });
            // Two run clips, one fewer than the "cn" list.
            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.kazuha_run_en1, 1),
                    soundPool.load(context, R.raw.kazuha_run_en2, 1),
            });
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.kazuha_bye_en1, 1),
                    soundPool.load(context, R.raw.kazuha_bye_en2, 1),
            });
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.kazuha_h_en1, 1),
                    soundPool.load(context, R.raw.kazuha_h_en2, 1), soundPool.load(context, R.raw.kazuha_h_en3, 1),
                    soundPool.load(context, R.raw.kazuha_h_en4, 1), soundPool.load(context, R.raw.kazuha_h_en5, 1)
            });
            // Eleven entries, en1 to en11.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.kazuha_ss_en1, 1),
                    soundPool.load(context, R.raw.kazuha_ss_en2, 1), soundPool.load(context, R.raw.kazuha_ss_en3, 1),
                    soundPool.load(context, R.raw.kazuha_ss_en4, 1), soundPool.load(context, R.raw.kazuha_ss_en5, 1),
                    soundPool.load(context, R.raw.kazuha_ss_en6, 1), soundPool.load(context, R.raw.kazuha_ss_en7, 1),
                    soundPool.load(context, R.raw.kazuha_ss_en8, 1), soundPool.load(context, R.raw.kazuha_ss_en9, 1),
                    soundPool.load(context, R.raw.kazuha_ss_en10, 1), soundPool.load(context, R.raw.kazuha_ss_en11, 1),
            });
            // Nine entries, en3 to en11, giving 3 + 2 + 2 + 5 + 11 + 9 = 32 load calls.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.kazuha_ss_en3, 1),
                    soundPool.load(context, R.raw.kazuha_ss_en4, 1), soundPool.load(context, R.raw.kazuha_ss_en5, 1),
                    soundPool.load(context, R.raw.kazuha_ss_en6, 1), soundPool.load(context, R.raw.kazuha_ss_en7, 1),
                    soundPool.load(context, R.raw.kazuha_ss_en8, 1), soundPool.load(context, R.raw.kazuha_ss_en9, 1),
                    soundPool.load(context, R.raw.kazuha_ss_en10, 1), soundPool.load(context, R.raw.kazuha_ss_en11, 1),
                   });

        }
        // Go runs about 250 ms later on the calling thread's Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                petElf.Go();
            }
        }, 250);
        // Added to the caller's list straight away.
        Petlist.add(petElf);

    }

    /**
     * Builds the ganyu pet with the same steps as initKeli, using the yenai drawable.
     */
    public static void initGanyu(Context context, List<PetElf> Petlist) {
        View petView = LayoutInflater.from(context).inflate(R.layout.petelf, null);
        View jinbiview = LayoutInflater.from(context).inflate(R.layout.jinbi, null);
        View talkview = LayoutInflater.from(context).inflate(R.layout.talkwindow, null);
        TextView talktop = talkview.findViewById(R.id.talkrighttop_tx);
        ImageView elfbody = petView.findViewById(R.id.elfbody);
        ImageView jinbiimg = jinbiview.findViewById(R.id.jinbi);
        // yenai is used only by this init method.
        jinbiimg.setBackground(context.getResources().getDrawable(R.drawable.yenai, null));
        SoundPool soundPool = initSoundPool();
        PetElf petElf = new PetElf(context, elfbody, petView, jinbiimg, jinbiview, talkview, talktop, soundPool);
        petElf.setTag("ganyu");
        petElf.setBodyLengh(ElfUtil.BODY_Ganyu);
        // Push uses a dedicated drag file, while fly repeats the first stay file.
        petElf.setPushAnimationPath("ganyu/ganyu_drag.gif");
        petElf.setStayAnimationPath(new String[]{"ganyu/ganyu_ss.gif", "ganyu/ganyu_ss1.gif", "ganyu/ganyu_ss2.gif"});
        petElf.setImportAvtion(3);
        petElf.setWalkToLeftAnimationPath(new String[]{"ganyu/ganyu_runL.gif"});
        petElf.setWalkToRightAnimationPath(new String[]{"ganyu/ganyu_runR.gif"});
        petElf.setBackToLeftAnimationPath(new String[]{"ganyu/ganyu_runLB.gif"});
        petElf.setBackToRightAnimationPath(new String[]{"ganyu/ganyu_runRB.gif"});
        petElf.setStayleftPath(new String[]{"ganyu/ganyu_stayleft1.gif", "ganyu/ganyu_stayleft2.gif"});
        petElf.setStayrightPath(new String[]{"ganyu/ganyu_stayright1.gif", "ganyu/ganyu_stayright2.gif"});
        petElf.setStaybottomPath(new String[]{"ganyu/ganyu_staybottom1.gif", "ganyu/ganyu_staybottom2.gif"});
        petElf.setFlyAnimationPath("ganyu/ganyu_ss.gif");


        // Same exact, case-sensitive "cn" test as in the other init methods.
        if (ACache.get(context).getAsString("voicelanguage").equals("cn")) {
            // Three appear clips, appear0 to appear2.
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.ganyu_appear0, 1),
                    soundPool.load(context, R.raw.ganyu_appear1, 1), soundPool.load(context, R.raw.ganyu_appear2, 1)});
            // Three run and three dismiss clips in each branch for this pet.
            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.ganyu_run1, 1),
                    soundPool.load(context, R.raw.ganyu_run2, 1),soundPool.load(context, R.raw.ganyu_run3, 1),
            });
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.ganyu_bye1, 1),
                    soundPool.load(context, R.raw.ganyu_bye2, 1),soundPool.load(context, R.raw.ganyu_bye3, 1)
            });
            // Five hangup clips here against four in the "_en" branch.
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.ganyu_h1, 1),
                    soundPool.load(context, R.raw.ganyu_h2, 1), soundPool.load(context, R.raw.ganyu_h3, 1),
                    soundPool.load(context, R.raw.ganyu_h4, 1), soundPool.load(context, R.raw.ganyu_h5, 1)});
            // Fifteen entries, ss1 to ss15.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.ganyu_ss1, 1),
                    soundPool.load(context, R.raw.ganyu_ss2, 1), soundPool.load(context, R.raw.ganyu_ss3, 1),
                    soundPool.load(context, R.raw.ganyu_ss4, 1), soundPool.load(context, R.raw.ganyu_ss5, 1),
                    soundPool.load(context, R.raw.ganyu_ss6, 1), soundPool.load(context, R.raw.ganyu_ss7, 1),
                    soundPool.load(context, R.raw.ganyu_ss8, 1), soundPool.load(context, R.raw.ganyu_ss9, 1),
                    soundPool.load(context, R.raw.ganyu_ss10, 1), soundPool.load(context, R.raw.ganyu_ss11, 1),
                    soundPool.load(context, R.raw.ganyu_ss12, 1), soundPool.load(context, R.raw.ganyu_ss13, 1),
                    soundPool.load(context, R.raw.ganyu_ss14, 1), soundPool.load(context, R.raw.ganyu_ss15, 1)
            });
            // Thirteen entries starting at ss3, with ss8 in two consecutive positions. The branch
            // totals 3 + 3 + 3 + 5 + 15 + 13 = 42 load calls.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.ganyu_ss3, 1),
                    soundPool.load(context, R.raw.ganyu_ss4, 1), soundPool.load(context, R.raw.ganyu_ss5, 1),
                    soundPool.load(context, R.raw.ganyu_ss6, 1), soundPool.load(context, R.raw.ganyu_ss7, 1),
                    soundPool.load(context, R.raw.ganyu_ss8, 1), soundPool.load(context, R.raw.ganyu_ss8, 1),
                    soundPool.load(context, R.raw.ganyu_ss9, 1), soundPool.load(context, R.raw.ganyu_ss10, 1),
                    soundPool.load(context, R.raw.ganyu_ss11, 1), soundPool.load(context, R.raw.ganyu_ss12, 1),
                    soundPool.load(context, R.raw.ganyu_ss13, 1),soundPool.load(context, R.raw.ganyu_ss14, 1)});

        } else {
            // Three appear clips, en1 to en3.
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.ganyu_appear_en1, 1),
                    soundPool.load(context, R.raw.ganyu_appear_en2, 1), soundPool.load(context, R.raw.ganyu_appear_en3, 1),
            });

            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.ganyu_run_en1, 1),
                    soundPool.load(context, R.raw.ganyu_run_en2, 1),soundPool.load(context, R.raw.ganyu_run_en3, 1),
            });
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.ganyu_bye_en1, 1),
                    soundPool.load(context, R.raw.ganyu_bye_en2, 1),soundPool.load(context, R.raw.ganyu_bye_en3, 1)
            });
            // Four hangup clips, one fewer than the "cn" list.
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.ganyu_h_en1, 1),
                    soundPool.load(context, R.raw.ganyu_h_en2, 1), soundPool.load(context, R.raw.ganyu_h_en3, 1),
                    soundPool.load(context, R.raw.ganyu_h_en4, 1)
            });
            // Fifteen entries, en1 to en15.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.ganyu_ss_en1, 1),
                    soundPool.load(context, R.raw.ganyu_ss_en2, 1), soundPool.load(context, R.raw.ganyu_ss_en3, 1),
                    soundPool.load(context, R.raw.ganyu_ss_en4, 1), soundPool.load(context, R.raw.ganyu_ss_en5, 1),
                    soundPool.load(context, R.raw.ganyu_ss_en6, 1), soundPool.load(context, R.raw.ganyu_ss_en7, 1),
                    soundPool.load(context, R.raw.ganyu_ss_en8, 1), soundPool.load(context, R.raw.ganyu_ss_en9, 1),
                    soundPool.load(context, R.raw.ganyu_ss_en10, 1), soundPool.load(context, R.raw.ganyu_ss_en11, 1),
                    soundPool.load(context, R.raw.ganyu_ss_en12, 1), soundPool.load(context, R.raw.ganyu_ss_en13, 1),
                    soundPool.load(context, R.raw.ganyu_ss_en14, 1), soundPool.load(context, R.raw.ganyu_ss_en15, 1)
            });
            // Twelve entries from en3 to en15, with en8 not among them. This branch runs 3 + 3 + 3
            // + 4 + 15 + 12 = 40 load calls.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.ganyu_ss_en3, 1),
                    soundPool.load(context, R.raw.ganyu_ss_en4, 1), soundPool.load(context, R.raw.ganyu_ss_en5, 1),
                    soundPool.load(context, R.raw.ganyu_ss_en6, 1), soundPool.load(context, R.raw.ganyu_ss_en7, 1),
                    soundPool.load(context, R.raw.ganyu_ss_en9, 1), soundPool.load(context, R.raw.ganyu_ss_en10, 1),
                    soundPool.load(context, R.raw.ganyu_ss_en11, 1), soundPool.load(context, R.raw.ganyu_ss_en12, 1),
                    soundPool.load(context, R.raw.ganyu_ss_en13, 1), soundPool.load(context, R.raw.ganyu_ss_en14, 1),
            soundPool.load(context, R.raw.ganyu_ss_en15, 1)});

        }
        // The delayed start uses the same 250 ms post as the other init methods.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                petElf.Go();
            }
        }, 250);
        // Appended before Go runs.
        Petlist.add(petElf);

    }

    /**
     * Builds the keqing pet with the same steps as initKeli, using the icu drawable.
     */
    public static void initKeqing(Context context, List<PetElf> Petlist) {
        View petView = LayoutInflater.from(context).inflate(R.layout.petelf, null);
        View jinbiview = LayoutInflater.from(context).inflate(R.layout.jinbi, null);
        View talkview = LayoutInflater.from(context).inflate(R.layout.talkwindow, null);
        TextView talktop = talkview.findViewById(R.id.talkrighttop_tx);
        ImageView elfbody = petView.findViewById(R.id.elfbody);
        ImageView jinbiimg = jinbiview.findViewById(R.id.jinbi);
        // icu is used only by this init method.
        jinbiimg.setBackground(context.getResources().getDrawable(R.drawable.icu, null));
        SoundPool soundPool = initSoundPool();
        PetElf petElf = new PetElf(context, elfbody, petView, jinbiimg, jinbiview, talkview, talktop, soundPool);
        petElf.setTag("keqing");
        petElf.setBodyLengh(ElfUtil.BODY_Keqing);
        // Push uses a dedicated drag file, while fly repeats the first stay file.
        petElf.setPushAnimationPath("keqing/keqing_drag.gif");
        petElf.setStayAnimationPath(new String[]{"keqing/keqing_ss.gif", "keqing/keqing_ss1.gif", "keqing/keqing_ss2.gif"});
        petElf.setImportAvtion(3);
        petElf.setWalkToLeftAnimationPath(new String[]{"keqing/keqing_runL.gif"});
        petElf.setWalkToRightAnimationPath(new String[]{"keqing/keqing_runR.gif"});
        petElf.setBackToLeftAnimationPath(new String[]{"keqing/keqing_runLB.gif"});
        petElf.setBackToRightAnimationPath(new String[]{"keqing/keqing_runRB.gif"});
        petElf.setStayleftPath(new String[]{"keqing/keqing_stayleft1.gif", "keqing/keqing_stayleft2.gif"});
        petElf.setStayrightPath(new String[]{"keqing/keqing_stayright1.gif", "keqing/keqing_stayright2.gif"});
        petElf.setStaybottomPath(new String[]{"keqing/keqing_staybottom1.gif", "keqing/keqing_staybottom2.gif"});
        petElf.setFlyAnimationPath("keqing/keqing_ss.gif");


        // Exact "cn" selects the unsuffixed clips.
        if (ACache.get(context).getAsString("voicelanguage").equals("cn")) {
            // Three appear clips in each branch.
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.keqing_appear0, 1),
                    soundPool.load(context, R.raw.keqing_appear1, 1), soundPool.load(context, R.raw.keqing_appear2, 1)});
            // Two run clips in each branch.
            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.keqing_run1, 1),
                    soundPool.load(context, R.raw.keqing_run2, 1),
            });
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.keqing_bye1, 1),
                    soundPool.load(context, R.raw.keqing_bye2, 1), soundPool.load(context, R.raw.keqing_bye3, 1)
            });
            // Four hangup clips in both branches.
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.keqing_h1, 1),
                    soundPool.load(context, R.raw.keqing_h2, 1), soundPool.load(context, R.raw.keqing_h3, 1),
                    soundPool.load(context, R.raw.keqing_h4, 1)});
            // Ten entries, ss1 to ss10, the shortest sleep list among the "cn" branches, shared
            // with initMiko.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.keqing_ss1, 1),
                    soundPool.load(context, R.raw.keqing_ss2, 1), soundPool.load(context, R.raw.keqing_ss3, 1),
                    soundPool.load(context, R.raw.keqing_ss4, 1), soundPool.load(context, R.raw.keqing_ss5, 1),
                    soundPool.load(context, R.raw.keqing_ss6, 1), soundPool.load(context, R.raw.keqing_ss7, 1),
                    soundPool.load(context, R.raw.keqing_ss8, 1), soundPool.load(context, R.raw.keqing_ss9, 1),
                    soundPool.load(context, R.raw.keqing_ss10, 1)

            });
            // Nine entries from ss3, with ss8 at two consecutive positions, for 3 + 2 + 3 + 4 + 10
            // + 9 = 31 load calls in this branch.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.keqing_ss3, 1),
                    soundPool.load(context, R.raw.keqing_ss4, 1), soundPool.load(context, R.raw.keqing_ss5, 1),
                    soundPool.load(context, R.raw.keqing_ss6, 1), soundPool.load(context, R.raw.keqing_ss7, 1),
                    soundPool.load(context, R.raw.keqing_ss8, 1), soundPool.load(context, R.raw.keqing_ss8, 1),
                    soundPool.load(context, R.raw.keqing_ss9, 1), soundPool.load(context, R.raw.keqing_ss10, 1),
                    });

        } else {
            // Three appear clips; the trailing comma adds none.
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.keqing_appear_en1, 1),
                    soundPool.load(context, R.raw.keqing_appear_en2, 1), soundPool.load(context, R.raw.keqing_appear_en3, 1),
            });

            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.keqing_run_en1, 1),
                    soundPool.load(context, R.raw.keqing_run_en2, 1),
            });

            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.keqing_bye_en1, 1),
                    soundPool.load(context, R.raw.keqing_bye_en2, 1), soundPool.load(context, R.raw.keqing_bye_en3, 1)
            });
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.keqing_h_en1, 1),
                    soundPool.load(context, R.raw.keqing_h_en2, 1), soundPool.load(context, R.raw.keqing_h_en3, 1),
                    soundPool.load(context, R.raw.keqing_h_en4, 1)});
            // Ten entries, en1 to en10.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.keqing_ss_en1, 1),
                    soundPool.load(context, R.raw.keqing_ss_en2, 1), soundPool.load(context, R.raw.keqing_ss_en3, 1),
                    soundPool.load(context, R.raw.keqing_ss_en4, 1), soundPool.load(context, R.raw.keqing_ss_en5, 1),
                    soundPool.load(context, R.raw.keqing_ss_en6, 1), soundPool.load(context, R.raw.keqing_ss_en7, 1),
                    soundPool.load(context, R.raw.keqing_ss_en8, 1), soundPool.load(context, R.raw.keqing_ss_en9, 1),
                    soundPool.load(context, R.raw.keqing_ss_en10, 1)

            });
            // Seven entries: en3 to en7, then en9 and en10. The branch totals 3 + 2 + 3 + 4 + 10 +
            // 7 = 29 load calls.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.keqing_ss_en3, 1),
                    soundPool.load(context, R.raw.keqing_ss_en4, 1), soundPool.load(context, R.raw.keqing_ss_en5, 1),
                    soundPool.load(context, R.raw.keqing_ss_en6, 1), soundPool.load(context, R.raw.keqing_ss_en7, 1),
                    soundPool.load(context, R.raw.keqing_ss_en9, 1), soundPool.load(context, R.raw.keqing_ss_en10, 1),
            });

        }
        // Go is posted with the same 250 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                petElf.Go();
            }
        }, 250);
        // Appended at once on the calling thread.
        Petlist.add(petElf);

    }

    /**
     * Builds the miko pet with the same steps as initKeli, sharing the shenying drawable with
     * initSayu.
     */
    public static void initMiko(Context context, List<PetElf> Petlist) {
        View petView = LayoutInflater.from(context).inflate(R.layout.petelf, null);
        View jinbiview = LayoutInflater.from(context).inflate(R.layout.jinbi, null);
        View talkview = LayoutInflater.from(context).inflate(R.layout.talkwindow, null);
        TextView talktop = talkview.findViewById(R.id.talkrighttop_tx);
        ImageView elfbody = petView.findViewById(R.id.elfbody);
        ImageView jinbiimg = jinbiview.findViewById(R.id.jinbi);
        // Same drawable as in initSayu; each call still creates its own Drawable through
        // getDrawable.
        jinbiimg.setBackground(context.getResources().getDrawable(R.drawable.shenying, null));
        SoundPool soundPool = initSoundPool();
        PetElf petElf = new PetElf(context, elfbody, petView, jinbiimg, jinbiview, talkview, talktop, soundPool);
        petElf.setTag("miko");
        petElf.setBodyLengh(ElfUtil.BODY_Miko);
        // Push uses a dedicated drag file, while fly repeats the first stay file.
        petElf.setPushAnimationPath("miko/miko_drag.gif");
        petElf.setStayAnimationPath(new String[]{"miko/miko_ss.gif", "miko/miko_ss1.gif", "miko/miko_ss2.gif"});
        petElf.setImportAvtion(3);
        petElf.setWalkToLeftAnimationPath(new String[]{"miko/miko_runL.gif"});
        petElf.setWalkToRightAnimationPath(new String[]{"miko/miko_runR.gif"});
        petElf.setBackToLeftAnimationPath(new String[]{"miko/miko_runLB.gif"});
        petElf.setBackToRightAnimationPath(new String[]{"miko/miko_runRB.gif"});
        petElf.setStayleftPath(new String[]{"miko/miko_stayleft1.gif", "miko/miko_stayleft2.gif"});
        petElf.setStayrightPath(new String[]{"miko/miko_stayright1.gif", "miko/miko_stayright2.gif"});
        petElf.setStaybottomPath(new String[]{"miko/miko_staybottom1.gif", "miko/miko_staybottom2.gif"});
        petElf.setFlyAnimationPath("miko/miko_ss.gif");


        // Exact "cn" selects the unsuffixed clips.
        if (ACache.get(context).getAsString("voicelanguage").equals("cn")) {
            // Three appear clips in each branch.
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.miko_appear0, 1),
                    soundPool.load(context, R.raw.miko_appear1, 1), soundPool.load(context, R.raw.miko_appear2, 1)});
            petElf.setRunVoiceIds(new int[]{soundPool.load(context, R.raw.miko_ss1, 1),
                    soundPool.load(context, R.raw.miko_ss2, 1)
            });
            // Three dismiss clips in both branches.
            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.miko_bye1, 1),
                    soundPool.load(context, R.raw.miko_bye2, 1), soundPool.load(context, R.raw.miko_bye3, 1)
            });
            // Five hangup clips here against four in the "_en" branch.
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.miko_h1, 1),
                    soundPool.load(context, R.raw.miko_h2, 1), soundPool.load(context, R.raw.miko_h3, 1),
                    soundPool.load(context, R.raw.miko_h4, 1),soundPool.load(context, R.raw.miko_h5, 1)});
            // Ten entries, ss1 to ss10.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.miko_ss1, 1),
                    soundPool.load(context, R.raw.miko_ss2, 1), soundPool.load(context, R.raw.miko_ss3, 1),
                    soundPool.load(context, R.raw.miko_ss4, 1), soundPool.load(context, R.raw.miko_ss5, 1),
                    soundPool.load(context, R.raw.miko_ss6, 1), soundPool.load(context, R.raw.miko_ss7, 1),
                    soundPool.load(context, R.raw.miko_ss8, 1), soundPool.load(context, R.raw.miko_ss9, 1),
                    soundPool.load(context, R.raw.miko_ss10, 1)

            });
            // Nine entries starting at ss3, with ss8 twice in a row.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.miko_ss3, 1),
                    soundPool.load(context, R.raw.miko_ss4, 1), soundPool.load(context, R.raw.miko_ss5, 1),
                    soundPool.load(context, R.raw.miko_ss6, 1), soundPool.load(context, R.raw.miko_ss7, 1),
                    soundPool.load(context, R.raw.miko_ss8, 1), soundPool.load(context, R.raw.miko_ss8, 1),
                    soundPool.load(context, R.raw.miko_ss9, 1), soundPool.load(context, R.raw.miko_ss10, 1),
                    });

        } else {
            // Three appear clips, en1 to en3.
            petElf.setAppearVoiceIds(new int[]{soundPool.load(context, R.raw.miko_appear_en1, 1),
                    soundPool.load(context, R.raw.miko_appear_en2, 1), soundPool.load(context, R.raw.miko_appear_en3, 1),
            });

            petElf.setRunVoiceIds(new int[]{
            });

            petElf.setDismissVoiceIds(new int[]{soundPool.load(context, R.raw.miko_bye_en1, 1),
                    soundPool.load(context, R.raw.miko_bye_en2, 1), soundPool.load(context, R.raw.miko_bye_en3, 1)
            });
            // Four hangup clips, one fewer than the "cn" list.
            petElf.setHangupVoiceIds(new int[]{soundPool.load(context, R.raw.miko_h_en1, 1),
                    soundPool.load(context, R.raw.miko_h_en2, 1), soundPool.load(context, R.raw.miko_h_en3, 1),
                    soundPool.load(context, R.raw.miko_h_en4, 1)});
            // Eleven entries, en1 to en11, one more than the "cn" sleep list.
            petElf.setSleepVoiceIds(new int[]{soundPool.load(context, R.raw.miko_ss_en1, 1),
                    soundPool.load(context, R.raw.miko_ss_en2, 1), soundPool.load(context, R.raw.miko_ss_en3, 1),
                    soundPool.load(context, R.raw.miko_ss_en4, 1), soundPool.load(context, R.raw.miko_ss_en5, 1),
                    soundPool.load(context, R.raw.miko_ss_en6, 1), soundPool.load(context, R.raw.miko_ss_en7, 1),
                    soundPool.load(context, R.raw.miko_ss_en8, 1), soundPool.load(context, R.raw.miko_ss_en9, 1),
                    soundPool.load(context, R.raw.miko_ss_en10, 1), soundPool.load(context, R.raw.miko_ss_en11, 1)

            });
            // Eight entries: en3 to en7, then en9 to en11.
            petElf.setSideVoiceIds(new int[]{soundPool.load(context, R.raw.miko_ss_en3, 1),
                    soundPool.load(context, R.raw.miko_ss_en4, 1), soundPool.load(context, R.raw.miko_ss_en5, 1),
                    soundPool.load(context, R.raw.miko_ss_en6, 1), soundPool.load(context, R.raw.miko_ss_en7, 1),
                    soundPool.load(context, R.raw.miko_ss_en9, 1), soundPool.load(context, R.raw.miko_ss_en10, 1),
                    soundPool.load(context, R.raw.miko_ss_en11, 1),
            });

        }
        // The same delayed Go as in the other init methods, 250 ms on the caller's Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                petElf.Go();
            }
        }, 250);
        // The pet goes into the caller's list before Go runs.
        Petlist.add(petElf);

    }

    /**
     * Creates the pool that each init method uses for both loading and playback of one pet's
     * clips. With a maximum of one stream, that pet never plays two of its clips at once; a second
     * play either stops the running stream or is dropped, depending on the priorities passed to
     * play. Each pet gets its own pool, so different pets can still sound at the same time.
     */
    public static SoundPool initSoundPool(){
        SoundPool soundPool;
        // SoundPool.Builder and AudioAttributes exist only from API 21 (LOLLIPOP), so older
        // devices take the constructor branch below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            // One stream per pool; this value and the 1 in the fallback constructor have to agree
            // for both branches to behave alike.
            builder.setMaxStreams(1);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            // Deriving the attributes from STREAM_MUSIC ties playback to the media volume, the
            // same stream the fallback branch uses.
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        }else{
            // The arguments are the stream limit, the stream type and the source quality; 0 is the
            // default quality value.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        // The caller owns the returned pool, and in each init method it is handed to the PetElf
        // built there.
        return soundPool;
    }
}
