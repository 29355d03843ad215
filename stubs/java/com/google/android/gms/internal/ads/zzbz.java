package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads library's internal state holder (not served here): only the 189 int
 * fields zziz..zzqf that the bitsliced transforms read and write.
 */
public class zzbz {
    public int zziz, zzja, zzjb, zzjc, zzjd, zzje, zzjf, zzjg, zzjh, zzji, zzjj, zzjk;
    public int zzjl, zzjm, zzjn, zzjo, zzjp, zzjq, zzjr, zzjs, zzjt, zzju, zzjv, zzjw;
    public int zzjx, zzjy, zzjz, zzka, zzkb, zzkc, zzkd, zzke, zzkf, zzkg, zzkh, zzki;
    public int zzkj, zzkk, zzkl, zzkm, zzkn, zzko, zzkp, zzkq, zzkr, zzks, zzkt, zzku;
    public int zzkv, zzkw, zzkx, zzky, zzkz, zzla, zzlb, zzlc, zzld, zzle, zzlf, zzlg;
    public int zzlh, zzli, zzlj, zzlk, zzll, zzlm, zzln, zzlo, zzlp, zzlq, zzlr, zzls;
    public int zzlt, zzlu, zzlv, zzlw, zzlx, zzly, zzlz, zzma, zzmb, zzmc, zzmd, zzme;
    public int zzmf, zzmg, zzmh, zzmi, zzmj, zzmk, zzml, zzmm, zzmn, zzmo, zzmp, zzmq;
    public int zzmr, zzms, zzmt, zzmu, zzmv, zzmw, zzmx, zzmy, zzmz, zzna, zznb, zznc;
    public int zznd, zzne, zznf, zzng, zznh, zzni, zznj, zznk, zznl, zznm, zznn, zzno;
    public int zznp, zznq, zznr, zzns, zznt, zznu, zznv, zznw, zznx, zzny, zznz, zzoa;
    public int zzob, zzoc, zzod, zzoe, zzof, zzog, zzoh, zzoi, zzoj, zzok, zzol, zzom;
    public int zzon, zzoo, zzop, zzoq, zzor, zzos, zzot, zzou, zzov, zzow, zzox, zzoy;
    public int zzoz, zzpa, zzpb, zzpc, zzpd, zzpe, zzpf, zzpg, zzph, zzpi, zzpj, zzpk;
    public int zzpl, zzpm, zzpn, zzpo, zzpp, zzpq, zzpr, zzps, zzpt, zzpu, zzpv, zzpw;
    public int zzpx, zzpy, zzpz, zzqa, zzqb, zzqc, zzqd, zzqe, zzqf;
}
