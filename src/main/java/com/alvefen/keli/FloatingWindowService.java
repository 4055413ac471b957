/*
 * Lets the screens drive the pets. callElf either builds a pet through ServiceInitPet, passing the
 * service as context and the shared PetList, or dismisses pets by tag and drops them from PetList.
 * The setters forward each setting change to every pet in PetList. The sound and touch values are
 * written to ACache first, so pets summoned later read them in Go().
 */
package com.alvefen.keli;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.alvefen.keli.Modle.PetElf;
import com.alvefen.keli.Util.ACache;
import com.alvefen.keli.Util.ElfUtil;
import com.alvefen.keli.Util.PetList;
import com.alvefen.keli.Util.ServiceInitPet;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the pets' floating windows. The screens reach it through MyBinder: callElf summons (100) or
 * dismisses (101) a pet, the setters apply a setting to every pet in PetList.
 */
public class FloatingWindowService extends Service {
    // The tags ServiceInitPet gives the pets, by ElfUtil constant.
    private static final String[] TAGS = {"keli", "hutao", "beelzebul", "sayu", "qiqi", "kazuha", "ganyu", "keqing", "miko"};
    private final MyBinder myBinder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        // The same binder object goes to every client, so all screens drive one set of pets.
        return myBinder;
    }

    /**
     * A snapshot copy, so the loops can dismiss pets and remove them from PetList without changing
     * the collection they iterate.
     */
    private List<PetElf> pets() {
        return new ArrayList<PetElf>(PetList.getInstance());
    }

    public class MyBinder extends Binder {

        public void callElf(int code, int which) {
            if (code == 100) {
                // A which that matches no ElfUtil constant falls through the switch and summons
                // nothing; codes other than 100 and 101 do nothing at all.
                switch (which) {
                    case ElfUtil.KELL:
                        ServiceInitPet.initKeli(FloatingWindowService.this, PetList.getInstance());
                        break;
                    case ElfUtil.HUTAO:
                        ServiceInitPet.initHutao(FloatingWindowService.this, PetList.getInstance());
                        break;
                    case ElfUtil.BEELZEBULR:
                        ServiceInitPet.initBeelzebul(FloatingWindowService.this, PetList.getInstance());
                        break;
                    case ElfUtil.SAYU:
                        ServiceInitPet.initSayu(FloatingWindowService.this, PetList.getInstance());
                        break;
                    case ElfUtil.QIQI:
                        ServiceInitPet.initQiqi(FloatingWindowService.this, PetList.getInstance());
                        break;
                    case ElfUtil.KAZUHA:
                        ServiceInitPet.initkazuha(FloatingWindowService.this, PetList.getInstance());
                        break;
                    case ElfUtil.GANYU:
                        ServiceInitPet.initGanyu(FloatingWindowService.this, PetList.getInstance());
                        break;
                    case ElfUtil.KEQING:
                        ServiceInitPet.initKeqing(FloatingWindowService.this, PetList.getInstance());
                        break;
                    case ElfUtil.MIKO:
                        ServiceInitPet.initMiko(FloatingWindowService.this, PetList.getInstance());
                        break;
                }
            } else if (code == 101 && which >= 0 && which < TAGS.length) {
                // which indexes TAGS, so out-of-range values are ignored by the check above; every
                // pet whose tag matches is dismissed and removed, not only the first.
                for (PetElf petElf : pets()) {
                    if (TAGS[which].equals(petElf.getTag())) {
                        petElf.dismiss();
                        PetList.getInstance().remove(petElf);
                    }
                }
            }
        }

        /**
         * The size is not stored in ACache here; a pet summoned later reads whatever "size"
         * already holds there.
         */
        public void setSize(int size) {
            for (PetElf petElf : pets()) {
                petElf.setSize(size);
            }
        }

        /**
         * Takes no value: each pet re-reads "sondp" from ACache, so the caller must put the new
         * value there before calling.
         */
        public void setSondp() {
            for (PetElf petElf : pets()) {
                petElf.setSondp();
            }
        }

        /**
         * As setSondp, with the "sondl" key.
         */
        public void setSondl() {
            for (PetElf petElf : pets()) {
                petElf.setSondl();
            }
        }

        public void setSound(boolean sound) {
            // Stored before the pets are told, so a pet summoned later starts with it, since Go()
            // compares the stored text with "yes".
            ACache.get(FloatingWindowService.this).put("sound", sound ? "yes" : "no");
            for (PetElf petElf : pets()) {
                petElf.setSound(sound);
            }
        }

        public void setTouch(boolean canTouch) {
            // Same order as setSound; running pets change their touch flag at once through
            // updateViewLayout.
            ACache.get(FloatingWindowService.this).put("canTouch", canTouch ? "yes" : "no");
            for (PetElf petElf : pets()) {
                petElf.setTouch(canTouch);
            }
        }
    }
}
