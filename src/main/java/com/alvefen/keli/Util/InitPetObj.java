/*
 * Builds a fresh PetObjList of twelve PetObj entries on every call, with nothing cached between
 * calls. Each entry takes its localized name and constellation from string resources and its
 * numeric height from ElfUtil. Birthday, height text, images, archive name and download links are
 * fixed literals here. The order of the add calls at the end sets list positions, which match
 * ElfUtil's ids 0 to 9 for the first ten entries.
 */
package com.alvefen.keli.Util;

import android.content.Context;

import com.alvefen.keli.Modle.PetObj;
import com.alvefen.keli.Modle.PetObjList;
import com.alvefen.keli.R;

import java.util.ArrayList;

public class InitPetObj {
    public static PetObjList getJSONString(Context context) {
        PetObjList petObjList = new PetObjList();
        // Assigned first because every add below writes straight into petObjs.
        petObjList.petObjs = new ArrayList<>();

        PetObj klee = new PetObj();
        // tag is a fixed lowercase key, while name follows the context's language through string
        // resources.
        klee.tag = "klee";
        // Each getString resolves against the passed context's configuration, so names and
        // constellations change with that context's locale.
        klee.name = context.getResources().getString(R.string.klee);
        klee.brithday = "7/27";
        // stature is display text; staturef carries the same height as a double, here "1.26m" and
        // 1.26.
        klee.stature = "1.26m";
        klee.staturef = ElfUtil.BODY_Klee;
        klee.constellation = context.getResources().getString(R.string.constellation_klee);
        // hasDone is true for the first nine pets and false for xiao, ayaka and the author entry.
        klee.hasDone = true;
        klee.isAuthor = false;
        // picUrl holds an int drawable resource id, while showUrl and zipUrl hold bare file names.
        klee.picUrl = R.drawable.kelir;
        // The archive name in zipUrl also ends this pet's downloadUrl2.
        klee.showUrl = "klee_ss.gif";
        klee.zipUrl = "klee.7z";
        // fileSize is a hand-written label, not measured from the archive; keqing and miko below
        // get none.
        klee.fileSize = "21.3MB";
        // downloadUrl2 joins a shared prefix, the segment "25/" and the archive name; downloadUrl1
        // is a separate link for each pet.
        klee.downloadUrl2 = "http://downloads.example/files/" + "25/klee.7z";
        klee.downloadUrl1 = "https://wwd.lanzouq.com/iAfYX04nr4gf";

        PetObj hutao = new PetObj();
        hutao.tag = "hutao";
        hutao.name = context.getResources().getString(R.string.hutao);
        hutao.brithday = "7/15";
        hutao.stature = "1.50m";
        hutao.staturef = ElfUtil.BODY_Hutao;
        hutao.constellation = context.getResources().getString(R.string.constellation_hutao);
        hutao.hasDone = true;
        hutao.isAuthor = false;
        hutao.picUrl = R.drawable.hutaor;
        hutao.showUrl = "hutao_ss.gif";
        hutao.zipUrl = "hutao.7z";
        hutao.fileSize = "37.5MB";
        hutao.downloadUrl2 = "http://downloads.example/files/" + "25/hutao.7z";
        hutao.downloadUrl1 = "https://wwd.lanzouq.com/id0TB04nrl1c";

        PetObj beelzebul = new PetObj();
        beelzebul.tag = "beelzebul";
        beelzebul.name = context.getResources().getString(R.string.beelzebul);
        beelzebul.brithday = "6/26";
        beelzebul.stature = "1.76m";
        // The constant here is ElfUtil.BODY_Baerzebu, whose 1.76 agrees with the text "1.76m".
        beelzebul.staturef = ElfUtil.BODY_Baerzebu;
        beelzebul.constellation = context.getResources().getString(R.string.constellation_beelzebul);
        beelzebul.hasDone = true;
        beelzebul.isAuthor = false;
        beelzebul.picUrl = R.drawable.beelzebulr;
        beelzebul.showUrl = "beelzebul_ss.gif";
        beelzebul.zipUrl = "beelzebul.7z";
        beelzebul.fileSize = "29.6MB";
        beelzebul.downloadUrl2 = "http://downloads.example/files/" + "25/beelzebul.7z";
        beelzebul.downloadUrl1 = "https://wwd.lanzouq.com/ivlIu04nqzsh";

        PetObj sayu = new PetObj();
        sayu.tag = "sayu";
        sayu.name = context.getResources().getString(R.string.sayu);
        sayu.brithday = "10/19";
        sayu.stature = "1.276m";
        sayu.staturef = ElfUtil.BODY_Sayu;
        sayu.constellation = context.getResources().getString(R.string.constellation_sayu);
        sayu.hasDone = true;
        sayu.isAuthor = false;
        sayu.picUrl = R.drawable.sayur;
        sayu.showUrl = "sayu_ss.gif";
        sayu.zipUrl = "sayu.7z";
        sayu.fileSize = "23.2MB";
        sayu.downloadUrl2 = "http://downloads.example/files/" + "25/sayu.7z";
        sayu.downloadUrl1 = "https://wwd.lanzouq.com/idiBD04nqxzc";

        PetObj qiqi = new PetObj();
        qiqi.tag = "qiqi";
        qiqi.name = context.getResources().getString(R.string.qiqi);
        qiqi.brithday = "3/3";
        qiqi.stature = "1.255m";
        qiqi.staturef = ElfUtil.BODY_Qiqi;
        qiqi.constellation = context.getResources().getString(R.string.constellation_qiqi);
        qiqi.hasDone = true;
        qiqi.isAuthor = false;
        qiqi.picUrl = R.drawable.qiqir;
        qiqi.showUrl = "qiqi_ss.gif";
        qiqi.zipUrl = "qiqi.7z";
        qiqi.fileSize = "30.0MB";
        qiqi.downloadUrl2 = "http://downloads.example/files/" + "25/qiqi.7z";
        qiqi.downloadUrl1 = "https://wwd.lanzouq.com/iYgl604nr57c";

        PetObj kazuha = new PetObj();
        kazuha.tag = "kazuha";
        kazuha.name = context.getResources().getString(R.string.kazuha);
        kazuha.brithday = "10/29";
        kazuha.stature = "1.643m";
        kazuha.staturef = ElfUtil.BODY_Kazuha;
        kazuha.constellation = context.getResources().getString(R.string.constellation_kazuha);
        kazuha.hasDone = true;
        kazuha.isAuthor = false;
        kazuha.picUrl = R.drawable.kazuhar;
        kazuha.showUrl = "kazuha_ss.gif";
        kazuha.zipUrl = "kazuha.7z";
        kazuha.fileSize = "31.7MB";
        kazuha.downloadUrl2 = "http://downloads.example/files/" + "25/kazuha.7z";
        kazuha.downloadUrl1 = "https://wwd.lanzouq.com/iBiOG04nr3qj";

        PetObj ganyu = new PetObj();
        ganyu.tag = "ganyu";
        ganyu.name = context.getResources().getString(R.string.ganyu);
        ganyu.brithday = "12/2";
        ganyu.stature = "1.605m";
        ganyu.staturef = ElfUtil.BODY_Ganyu;
        ganyu.constellation = context.getResources().getString(R.string.constellation_ganyu);
        ganyu.hasDone = true;
        ganyu.isAuthor = false;
        ganyu.picUrl = R.drawable.ganyur;
        ganyu.showUrl = "ganyu_ss.gif";
        ganyu.zipUrl = "ganyu.7z";
        ganyu.fileSize = "35.9MB";
        ganyu.downloadUrl2 = "http://downloads.example/files/" + "25/ganyu.7z";
        ganyu.downloadUrl1 = "https://wwd.lanzouq.com/iE7sl04nr18j";

        PetObj keqing = new PetObj();
        keqing.tag = "keqing";
        keqing.name = context.getResources().getString(R.string.keqing);
        keqing.brithday = "11/20";
        keqing.stature = "1.592m";
        keqing.staturef = ElfUtil.BODY_Keqing;
        keqing.constellation = context.getResources().getString(R.string.constellation_keqing);
        keqing.hasDone = true;
        keqing.isAuthor = false;
        keqing.picUrl = R.drawable.keqingr;
        keqing.showUrl = "keqing_ss.gif";
        keqing.zipUrl = "keqing.7z";
        // No fileSize is assigned here, so keqing keeps the default PetObj gives that field, as
        // does miko.
        keqing.downloadUrl2 = "http://downloads.example/files/" + "25/keqing.7z";
        keqing.downloadUrl1 = "https://wwd.lanzouq.com/iwEg604nuqba";

        PetObj miko = new PetObj();
        miko.tag = "miko";
        miko.name = context.getResources().getString(R.string.miko);
        miko.brithday = "6/27";
        miko.stature = "1.64m";
        miko.staturef = ElfUtil.BODY_Miko;
        miko.constellation = context.getResources().getString(R.string.constellation_miko);
        miko.hasDone = true;
        miko.isAuthor = false;
        miko.picUrl = R.drawable.mikor;
        miko.showUrl = "miko_ss.gif";
        miko.zipUrl = "miko.7z";
        miko.downloadUrl2 = "http://downloads.example/files/" + "25/miko.7z";
        miko.downloadUrl1 = "https://wwd.lanzouq.com/i4Iut04pmyhi";

        PetObj xiao = new PetObj();
        xiao.tag = "xiao";
        xiao.name = context.getResources().getString(R.string.xiao);
        xiao.brithday = "4/17";
        xiao.stature = "1.67m";
        xiao.staturef = ElfUtil.BODY_Xiao;
        xiao.constellation = context.getResources().getString(R.string.constellation_xiao);
        // xiao and ayaka have hasDone false and an empty downloadUrl1, so downloadUrl2 is their
        // only link.
        xiao.hasDone = false;
        xiao.isAuthor = false;
        xiao.picUrl = R.drawable.xiaor;
        xiao.showUrl = "xiao_ss.gif";
        xiao.zipUrl = "xiao.7z";
        xiao.downloadUrl2 = "http://downloads.example/files/" + "25/xiao.7z";
        // An empty string rather than null, so string methods called on it do not throw.
        xiao.downloadUrl1 = "";

        PetObj ayaka = new PetObj();
        ayaka.tag = "ayaka";
        ayaka.name = context.getResources().getString(R.string.ayaka);
        ayaka.brithday = "9/28";
        ayaka.stature = "1.58m";
        ayaka.staturef = ElfUtil.BODY_Ayaka;
        ayaka.constellation = context.getResources().getString(R.string.constellation_ayaka);
        ayaka.hasDone = false;
        ayaka.isAuthor = false;
        ayaka.picUrl = R.drawable.ayakar;
        ayaka.showUrl = "ayaka_ss.gif";
        ayaka.zipUrl = "ayaka.7z";
        ayaka.downloadUrl2 = "http://downloads.example/files/" + "25/ayaka.7z";
        ayaka.downloadUrl1 = "";

        PetObj xiangzi = new PetObj();
        xiangzi.tag = "xiangzi";
        // The author entry sets only tag, name, hasDone, isAuthor and picUrl; no height, birthday,
        // file names or links are assigned.
        xiangzi.name = context.getResources().getString(R.string.author);
        xiangzi.hasDone = false;
        // isAuthor is true for this entry alone; every pet above sets it false.
        xiangzi.isAuthor = true;
        xiangzi.picUrl = R.drawable.xiangzir;

        petObjList.petObjs.add(klee);
        petObjList.petObjs.add(hutao);
        petObjList.petObjs.add(beelzebul);
        petObjList.petObjs.add(sayu);
        petObjList.petObjs.add(qiqi);
        petObjList.petObjs.add(kazuha);
        petObjList.petObjs.add(ganyu);
        petObjList.petObjs.add(keqing);
        petObjList.petObjs.add(miko);
        // ayaka is added before xiao, so ayaka sits at index 9, matching ElfUtil.AYAKA, and xiao
        // sits at index 10, which has no id there.
        petObjList.petObjs.add(ayaka);
        petObjList.petObjs.add(xiao);
        // The author entry goes last at index 11, while ElfUtil gives it -1.
        petObjList.petObjs.add(xiangzi);
        return petObjList;
    }
}
