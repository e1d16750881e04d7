package com.pelmetor.common.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GlobalFilters 
{
	/**
	 * Flags are boxed Boolean, so a key missing from the JSON leaves the field null rather than
	 * false. Callers that unbox a getter result into a boolean throw NullPointerException in that
	 * case.
	 */
	@SerializedName("balls")
	@Expose
	private Boolean balls;
	/**
	 * The JSON key uses underscores while the field is camelCase, so the annotation is what binds
	 * them; the same pattern applies to every multi-word key below.
	 */
	@SerializedName("violence_images")
	@Expose
	private Boolean violenceImages;
	@SerializedName("cunt")
	@Expose
	private Boolean cunt;
	@SerializedName("kissing_homo_passion")
	@Expose
	private Boolean kissingHomoPassion;
	@SerializedName("graphic")
	@Expose
	private Boolean graphic;
	@SerializedName("puss")
	@Expose
	private Boolean puss;
	@SerializedName("nudity_male")
	@Expose
	private Boolean nudityMale;
	@SerializedName("clit")
	@Expose
	private Boolean clit;
	/**
	 * shown_w_nudity and shown_w_o_nudity, at 198, are separate keys that differ only by "_o";
	 * keep each field paired with its own key.
	 */
	@SerializedName("shown_w_nudity")
	@Expose
	private Boolean shownWNudity;
	@SerializedName("sex")
	@Expose
	private Boolean sex;
	@SerializedName("bastard")
	@Expose
	private Boolean bastard;
	@SerializedName("sexually_suggestive")
	@Expose
	private Boolean sexuallySuggestive;
	@SerializedName("god")
	@Expose
	private Boolean god;
	@SerializedName("credits")
	@Expose
	private Boolean credits;
	@SerializedName("drugs_illegal")
	@Expose
	private Boolean drugsIllegal;
	@SerializedName("niger")
	@Expose
	private Boolean niger;
	@SerializedName("cum")
	@Expose
	private Boolean cum;
	@SerializedName("testicles")
	@Expose
	private Boolean testicles;
	@SerializedName("kissing_passion")
	@Expose
	private Boolean kissingPassion;
	@SerializedName("negative_elements")
	@Expose
	private Boolean negativeElements;
	@SerializedName("ass")
	@Expose
	private Boolean ass;
	@SerializedName("drugs_legal")
	@Expose
	private Boolean drugsLegal;
	@SerializedName("cock")
	@Expose
	private Boolean cock;
	@SerializedName("pecker")
	@Expose
	private Boolean pecker;
	@SerializedName("hell")
	@Expose
	private Boolean hell;
	@SerializedName("orgasm")
	@Expose
	private Boolean orgasm;
	@SerializedName("cunillingus")
	@Expose
	private Boolean cunillingus;
	@SerializedName("blowjob")
	@Expose
	private Boolean blowjob;
	@SerializedName("nudity_both")
	@Expose
	private Boolean nudityBoth;
	@SerializedName("queers")
	@Expose
	private Boolean queers;
	@SerializedName("fuck")
	@Expose
	private Boolean fuck;
	@SerializedName("jesus")
	@Expose
	private Boolean jesus;
	@SerializedName("kissing_homo_normal")
	@Expose
	private Boolean kissingHomoNormal;
	@SerializedName("dildo")
	@Expose
	private Boolean dildo;
	@SerializedName("felatio")
	@Expose
	private Boolean felatio;
	@SerializedName("beastiality")
	@Expose
	private Boolean beastiality;
	@SerializedName("ejaculate")
	@Expose
	private Boolean ejaculate;
	@SerializedName("twat")
	@Expose
	private Boolean twat;
	@SerializedName("jerk")
	@Expose
	private Boolean jerk;
	@SerializedName("implied_nudity")
	@Expose
	private Boolean impliedNudity;
	/**
	 * The key holds a hyphen and cannot be a Java identifier, so this annotation alone maps it to
	 * nonGraphic. Renaming the field is harmless, but editing the string stops the value from
	 * loading.
	 */
	@SerializedName("non-graphic")
	@Expose
	private Boolean nonGraphic;
	@SerializedName("jar_jar_binks")
	@Expose
	private Boolean jarJarBinks;
	/**
	 * The key contains a space; the annotation string must keep it exactly, or the flag always
	 * reads as null.
	 */
	@SerializedName("british profanity")
	@Expose
	private Boolean britishProfanity;
	@SerializedName("prick")
	@Expose
	private Boolean prick;
	@SerializedName("douche")
	@Expose
	private Boolean douche;
	@SerializedName("bitch")
	@Expose
	private Boolean bitch;
	@SerializedName("language_vulgar")
	@Expose
	private Boolean languageVulgar;
	@SerializedName("nudity_female")
	@Expose
	private Boolean nudityFemale;
	@SerializedName("nonconsensual")
	@Expose
	private Boolean nonconsensual;
	@SerializedName("immodesty_both")
	@Expose
	private Boolean immodestyBoth;
	@SerializedName("implied")
	@Expose
	private Boolean implied;
	@SerializedName("christ")
	@Expose
	private Boolean christ;
	@SerializedName("penis")
	@Expose
	private Boolean penis;
	@SerializedName("fag")
	@Expose
	private Boolean fag;
	@SerializedName("gangbang")
	@Expose
	private Boolean gangbang;
	@SerializedName("fart")
	@Expose
	private Boolean fart;
	@SerializedName("immodesty_female")
	@Expose
	private Boolean immodestyFemale;
	@SerializedName("jiz")
	@Expose
	private Boolean jiz;
	@SerializedName("implied_not_shown")
	@Expose
	private Boolean impliedNotShown;
	@SerializedName("damn")
	@Expose
	private Boolean damn;
	@SerializedName("horny")
	@Expose
	private Boolean horny;
	@SerializedName("whore")
	@Expose
	private Boolean whore;
	@SerializedName("studio_logos")
	@Expose
	private Boolean studioLogos;
	@SerializedName("shown_w_o_nudity")
	@Expose
	private Boolean shownWONudity;
	@SerializedName("shit")
	@Expose
	private Boolean shit;
	@SerializedName("dink")
	@Expose
	private Boolean dink;
	@SerializedName("other_language")
	@Expose
	private Boolean otherLanguage;
	@SerializedName("piss")
	@Expose
	private Boolean piss;
	@SerializedName("kissing_normal")
	@Expose
	private Boolean kissingNormal;
	@SerializedName("crap")
	@Expose
	private Boolean crap;
	@SerializedName("immodesty_male")
	@Expose
	private Boolean immodestyMale;
	@SerializedName("drugs_implied")
	@Expose
	private Boolean drugsImplied;
	@SerializedName("dick")
	@Expose
	private Boolean dick;
	@SerializedName("porn")
	@Expose
	private Boolean porn;

	/**
	 * 
	 * @return
	 * The balls
	 */
	public Boolean getBalls() {
		// May return null when the key was absent or explicitly null in the JSON; the same holds
		// for every getter in this class.
		return balls;
	}

	/**
	 * 
	 * @param balls
	 * The balls
	 */
	public void setBalls(Boolean balls) {
		// Null is accepted and stored as is. With Gson's default settings a null field is left out
		// when this object is written back to JSON, rather than sent as false.
		this.balls = balls;
	}

	/**
	 * 
	 * @return
	 * The violenceImages
	 */
	public Boolean getViolenceImages() {
		return violenceImages;
	}

	/**
	 * 
	 * @param violenceImages
	 * The violence_images
	 */
	public void setViolenceImages(Boolean violenceImages) {
		this.violenceImages = violenceImages;
	}

	/**
	 * 
	 * @return
	 * The cunt
	 */
	public Boolean getCunt() {
		return cunt;
	}

	/**
	 * 
	 * @param cunt
	 * The cunt
	 */
	public void setCunt(Boolean cunt) {
		this.cunt = cunt;
	}

	/**
	 * 
	 * @return
	 * The kissingHomoPassion
	 */
	public Boolean getKissingHomoPassion() {
		return kissingHomoPassion;
	}

	/**
	 * 
	 * @param kissingHomoPassion
	 * The kissing_homo_passion
	 */
	public void setKissingHomoPassion(Boolean kissingHomoPassion) {
		this.kissingHomoPassion = kissingHomoPassion;
	}

	/**
	 * 
	 * @return
	 * The graphic
	 */
	public Boolean getGraphic() {
		return graphic;
	}

	/**
	 * 
	 * @param graphic
	 * The graphic
	 */
	public void setGraphic(Boolean graphic) {
		this.graphic = graphic;
	}

	/**
	 * 
	 * @return
	 * The puss
	 */
	public Boolean getPuss() {
		return puss;
	}

	/**
	 * 
	 * @param puss
	 * The puss
	 */
	public void setPuss(Boolean puss) {
		this.puss = puss;
	}

	/**
	 * 
	 * @return
	 * The nudityMale
	 */
	public Boolean getNudityMale() {
		return nudityMale;
	}

	/**
	 * 
	 * @param nudityMale
	 * The nudity_male
	 */
	public void setNudityMale(Boolean nudityMale) {
		this.nudityMale = nudityMale;
	}

	/**
	 * 
	 * @return
	 * The clit
	 */
	public Boolean getClit() {
		return clit;
	}

	/**
	 * 
	 * @param clit
	 * The clit
	 */
	public void setClit(Boolean clit) {
		this.clit = clit;
	}

	/**
	 * 
	 * @return
	 * The shownWNudity
	 */
	public Boolean getShownWNudity() {
		return shownWNudity;
	}

	/**
	 * 
	 * @param shownWNudity
	 * The shown_w_nudity
	 */
	public void setShownWNudity(Boolean shownWNudity) {
		this.shownWNudity = shownWNudity;
	}

	/**
	 * 
	 * @return
	 * The sex
	 */
	public Boolean getSex() {
		return sex;
	}

	/**
	 * 
	 * @param sex
	 * The sex
	 */
	public void setSex(Boolean sex) {
		this.sex = sex;
	}

	/**
	 * 
	 * @return
	 * The bastard
	 */
	public Boolean getBastard() {
		return bastard;
	}

	/**
	 * 
	 * @param bastard
	 * The bastard
	 */
	public void setBastard(Boolean bastard) {
		this.bastard = bastard;
	}

	/**
	 * 
	 * @return
	 * The sexuallySuggestive
	 */
	public Boolean getSexuallySuggestive() {
		return sexuallySuggestive;
	}

	/**
	 * 
	 * @param sexuallySuggestive
	 * The sexually_suggestive
	 */
	public void setSexuallySuggestive(Boolean sexuallySuggestive) {
		this.sexuallySuggestive = sexuallySuggestive;
	}

	/**
	 * 
	 * @return
	 * The god
	 */
	public Boolean getGod() {
		return god;
	}

	/**
	 * 
	 * @param god
	 * The god
	 */
	public void setGod(Boolean god) {
		this.god = god;
	}

	/**
	 * 
	 * @return
	 * The credits
	 */
	public Boolean getCredits() {
		return credits;
	}

	/**
	 * 
	 * @param credits
	 * The credits
	 */
	public void setCredits(Boolean credits) {
		this.credits = credits;
	}

	/**
	 * 
	 * @return
	 * The drugsIllegal
	 */
	public Boolean getDrugsIllegal() {
		return drugsIllegal;
	}

	/**
	 * 
	 * @param drugsIllegal
	 * The drugs_illegal
	 */
	public void setDrugsIllegal(Boolean drugsIllegal) {
		this.drugsIllegal = drugsIllegal;
	}

	/**
	 * 
	 * @return
	 * The niger
	 */
	public Boolean getNiger() {
		return niger;
	}

	/**
	 * 
	 * @param niger
	 * The niger
	 */
	public void setNiger(Boolean niger) {
		this.niger = niger;
	}

	/**
	 * 
	 * @return
	 * The cum
	 */
	public Boolean getCum() {
		return cum;
	}

	/**
	 * 
	 * @param cum
	 * The cum
	 */
	public void setCum(Boolean cum) {
		this.cum = cum;
	}

	/**
	 * 
	 * @return
	 * The testicles
	 */
	public Boolean getTesticles() {
		return testicles;
	}

	/**
	 * 
	 * @param testicles
	 * The testicles
	 */
	public void setTesticles(Boolean testicles) {
		this.testicles = testicles;
	}

	/**
	 * 
	 * @return
	 * The kissingPassion
	 */
	public Boolean getKissingPassion() {
		return kissingPassion;
	}

	/**
	 * 
	 * @param kissingPassion
	 * The kissing_passion
	 */
	public void setKissingPassion(Boolean kissingPassion) {
		this.kissingPassion = kissingPassion;
	}

	/**
	 * 
	 * @return
	 * The negativeElements
	 */
	public Boolean getNegativeElements() {
		return negativeElements;
	}

	/**
	 * 
	 * @param negativeElements
	 * The negative_elements
	 */
	public void setNegativeElements(Boolean negativeElements) {
		this.negativeElements = negativeElements;
	}

	/**
	 * 
	 * @return
	 * The ass
	 */
	public Boolean getAss() {
		return ass;
	}

	/**
	 * 
	 * @param ass
	 * The ass
	 */
	public void setAss(Boolean ass) {
		this.ass = ass;
	}

	/**
	 * 
	 * @return
	 * The drugsLegal
	 */
	public Boolean getDrugsLegal() {
		return drugsLegal;
	}

	/**
	 * 
	 * @param drugsLegal
	 * The drugs_legal
	 */
	public void setDrugsLegal(Boolean drugsLegal) {
		this.drugsLegal = drugsLegal;
	}

	/**
	 * 
	 * @return
	 * The cock
	 */
	public Boolean getCock() {
		return cock;
	}

	/**
	 * 
	 * @param cock
	 * The cock
	 */
	public void setCock(Boolean cock) {
		this.cock = cock;
	}

	/**
	 * 
	 * @return
	 * The pecker
	 */
	public Boolean getPecker() {
		return pecker;
	}

	/**
	 * 
	 * @param pecker
	 * The pecker
	 */
	public void setPecker(Boolean pecker) {
		this.pecker = pecker;
	}

	/**
	 * 
	 * @return
	 * The hell
	 */
	public Boolean getHell() {
		return hell;
	}

	/**
	 * 
	 * @param hell
	 * The hell
	 */
	public void setHell(Boolean hell) {
		this.hell = hell;
	}

	/**
	 * 
	 * @return
	 * The orgasm
	 */
	public Boolean getOrgasm() {
		return orgasm;
	}

	/**
	 * 
	 * @param orgasm
	 * The orgasm
	 */
	public void setOrgasm(Boolean orgasm) {
		this.orgasm = orgasm;
	}

	/**
	 * 
	 * @return
	 * The cunillingus
	 */
	public Boolean getCunillingus() {
		return cunillingus;
	}

	/**
	 * 
	 * @param cunillingus
	 * The cunillingus
	 */
	public void setCunillingus(Boolean cunillingus) {
		this.cunillingus = cunillingus;
	}

	/**
	 * 
	 * @return
	 * The blowjob
	 */
	public Boolean getBlowjob() {
		return blowjob;
	}

	/**
	 * 
	 * @param blowjob
	 * The blowjob
	 */
	public void setBlowjob(Boolean blowjob) {
		this.blowjob = blowjob;
	}

	/**
	 * 
	 * @return
	 * The nudityBoth
	 */
	public Boolean getNudityBoth() {
		return nudityBoth;
	}

	/**
	 * 
	 * @param nudityBoth
	 * The nudity_both
	 */
	public void setNudityBoth(Boolean nudityBoth) {
		this.nudityBoth = nudityBoth;
	}

	/**
	 * 
	 * @return
	 * The queers
	 */
	public Boolean getQueers() {
		return queers;
	}

	/**
	 * 
	 * @param queers
	 * The queers
	 */
	public void setQueers(Boolean queers) {
		this.queers = queers;
	}

	/**
	 * 
	 * @return
	 * The fuck
	 */
	public Boolean getFuck() {
		return fuck;
	}

	/**
	 * 
	 * @param fuck
	 * The fuck
	 */
	public void setFuck(Boolean fuck) {
		this.fuck = fuck;
	}

	/**
	 * 
	 * @return
	 * The jesus
	 */
	public Boolean getJesus() {
		return jesus;
	}

	/**
	 * 
	 * @param jesus
	 * The jesus
	 */
	public void setJesus(Boolean jesus) {
		this.jesus = jesus;
	}

	/**
	 * 
	 * @return
	 * The kissingHomoNormal
	 */
	public Boolean getKissingHomoNormal() {
		return kissingHomoNormal;
	}

	/**
	 * 
	 * @param kissingHomoNormal
	 * The kissing_homo_normal
	 */
	public void setKissingHomoNormal(Boolean kissingHomoNormal) {
		this.kissingHomoNormal = kissingHomoNormal;
	}

	/**
	 * 
	 * @return
	 * The dildo
	 */
	public Boolean getDildo() {
		return dildo;
	}

	/**
	 * 
	 * @param dildo
	 * The dildo
	 */
	public void setDildo(Boolean dildo) {
		this.dildo = dildo;
	}

	/**
	 * 
	 * @return
	 * The felatio
	 */
	public Boolean getFelatio() {
		return felatio;
	}

	/**
	 * 
	 * @param felatio
	 * The felatio
	 */
	public void setFelatio(Boolean felatio) {
		this.felatio = felatio;
	}

	/**
	 * 
	 * @return
	 * The beastiality
	 */
	public Boolean getBeastiality() {
		return beastiality;
	}

	/**
	 * 
	 * @param beastiality
	 * The beastiality
	 */
	public void setBeastiality(Boolean beastiality) {
		this.beastiality = beastiality;
	}

	/**
	 * 
	 * @return
	 * The ejaculate
	 */
	public Boolean getEjaculate() {
		return ejaculate;
	}

	/**
	 * 
	 * @param ejaculate
	 * The ejaculate
	 */
	public void setEjaculate(Boolean ejaculate) {
		this.ejaculate = ejaculate;
	}

	/**
	 * 
	 * @return
	 * The twat
	 */
	public Boolean getTwat() {
		return twat;
	}

	/**
	 * 
	 * @param twat
	 * The twat
	 */
	public void setTwat(Boolean twat) {
		this.twat = twat;
	}

	/**
	 * 
	 * @return
	 * The jerk
	 */
	public Boolean getJerk() {
		return jerk;
	}

	/**
	 * 
	 * @param jerk
	 * The jerk
	 */
	public void setJerk(Boolean jerk) {
		this.jerk = jerk;
	}

	/**
	 * 
	 * @return
	 * The impliedNudity
	 */
	public Boolean getImpliedNudity() {
		return impliedNudity;
	}

	/**
	 * 
	 * @param impliedNudity
	 * The implied_nudity
	 */
	public void setImpliedNudity(Boolean impliedNudity) {
		this.impliedNudity = impliedNudity;
	}

	/**
	 * 
	 * @return
	 * The nonGraphic
	 */
	public Boolean getNonGraphic() {
		return nonGraphic;
	}

	/**
	 * 
	 * @param nonGraphic
	 * The non-graphic
	 */
	public void setNonGraphic(Boolean nonGraphic) {
		this.nonGraphic = nonGraphic;
	}

	/**
	 * 
	 * @return
	 * The jarJarBinks
	 */
	public Boolean getJarJarBinks() {
		return jarJarBinks;
	}

	/**
	 * 
	 * @param jarJarBinks
	 * The jar_jar_binks
	 */
	public void setJarJarBinks(Boolean jarJarBinks) {
		this.jarJarBinks = jarJarBinks;
	}

	/**
	 * 
	 * @return
	 * The britishProfanity
	 */
	public Boolean getBritishProfanity() {
		return britishProfanity;
	}

	/**
	 * 
	 * @param britishProfanity
	 * The british profanity
	 */
	public void setBritishProfanity(Boolean britishProfanity) {
		this.britishProfanity = britishProfanity;
	}

	/**
	 * 
	 * @return
	 * The prick
	 */
	public Boolean getPrick() {
		return prick;
	}

	/**
	 * 
	 * @param prick
	 * The prick
	 */
	public void setPrick(Boolean prick) {
		this.prick = prick;
	}

	/**
	 * 
	 * @return
	 * The douche
	 */
	public Boolean getDouche() {
		return douche;
	}

	/**
	 * 
	 * @param douche
	 * The douche
	 */
	public void setDouche(Boolean douche) {
		this.douche = douche;
	}

	/**
	 * 
	 * @return
	 * The bitch
	 */
	public Boolean getBitch() {
		return bitch;
	}

	/**
	 * 
	 * @param bitch
	 * The bitch
	 */
	public void setBitch(Boolean bitch) {
		this.bitch = bitch;
	}

	/**
	 * 
	 * @return
	 * The languageVulgar
	 */
	public Boolean getLanguageVulgar() {
		return languageVulgar;
	}

	/**
	 * 
	 * @param languageVulgar
	 * The language_vulgar
	 */
	public void setLanguageVulgar(Boolean languageVulgar) {
		this.languageVulgar = languageVulgar;
	}

	/**
	 * 
	 * @return
	 * The nudityFemale
	 */
	public Boolean getNudityFemale() {
		return nudityFemale;
	}

	/**
	 * 
	 * @param nudityFemale
	 * The nudity_female
	 */
	public void setNudityFemale(Boolean nudityFemale) {
		this.nudityFemale = nudityFemale;
	}

	/**
	 * 
	 * @return
	 * The nonconsensual
	 */
	public Boolean getNonconsensual() {
		return nonconsensual;
	}

	/**
	 * 
	 * @param nonconsensual
	 * The nonconsensual
	 */
	public void setNonconsensual(Boolean nonconsensual) {
		this.nonconsensual = nonconsensual;
	}

	/**
	 * 
	 * @return
	 * Immodesty_both
	 */
	public Boolean getImmodestyBoth() {
		// The getter returns the value read from the immodesty_both key.
		return immodestyBoth;
	}

	/**
	 * 
	 * @param immodestyBoth
	 * The immodesty_both
	 */
	public void setImmodestyBoth(Boolean immodestyBoth) {
		this.immodestyBoth = immodestyBoth;
	}

	/**
	 * 
	 * @return
	 * The implied
	 */
	public Boolean getImplied() {
		return implied;
	}

	/**
	 * 
	 * @param implied
	 * The implied
	 */
	public void setImplied(Boolean implied) {
		this.implied = implied;
	}

	/**
	 * 
	 * @return
	 * The christ
	 */
	public Boolean getChrist() {
		return christ;
	}

	/**
	 * 
	 * @param christ
	 * The christ
	 */
	public void setChrist(Boolean christ) {
		this.christ = christ;
	}

	/**
	 * 
	 * @return
	 * The penis
	 */
	public Boolean getPenis() {
		return penis;
	}

	/**
	 * 
	 * @param penis
	 * The penis
	 */
	public void setPenis(Boolean penis) {
		this.penis = penis;
	}

	/**
	 * 
	 * @return
	 * The fag
	 */
	public Boolean getFag() {
		return fag;
	}

	/**
	 * 
	 * @param fag
	 * The fag
	 */
	public void setFag(Boolean fag) {
		this.fag = fag;
	}

	/**
	 * 
	 * @return
	 * The gangbang
	 */
	public Boolean getGangbang() {
		return gangbang;
	}

	/**
	 * 
	 * @param gangbang
	 * The gangbang
	 */
	public void setGangbang(Boolean gangbang) {
		this.gangbang = gangbang;
	}

	/**
	 * 
	 * @return
	 * The fart
	 */
	public Boolean getFart() {
		return fart;
	}

	/**
	 * 
	 * @param fart
	 * The fart
	 */
	public void setFart(Boolean fart) {
		this.fart = fart;
	}

	/**
	 * 
	 * @return
	 * The immodestyFemale
	 */
	public Boolean getImmodestyFemale() {
		return immodestyFemale;
	}

	/**
	 * 
	 * @param immodestyFemale
	 * The immodesty_female
	 */
	public void setImmodestyFemale(Boolean immodestyFemale) {
		this.immodestyFemale = immodestyFemale;
	}

	/**
	 * 
	 * @return
	 * The jiz
	 */
	public Boolean getJiz() {
		return jiz;
	}

	/**
	 * 
	 * @param jiz
	 * The jiz
	 */
	public void setJiz(Boolean jiz) {
		this.jiz = jiz;
	}

	/**
	 * 
	 * @return
	 * The impliedNotShown
	 */
	public Boolean getImpliedNotShown() {
		return impliedNotShown;
	}

	/**
	 * 
	 * @param impliedNotShown
	 * The implied_not_shown
	 */
	public void setImpliedNotShown(Boolean impliedNotShown) {
		this.impliedNotShown = impliedNotShown;
	}

	/**
	 * 
	 * @return
	 * The damn
	 */
	public Boolean getDamn() {
		return damn;
	}

	/**
	 * 
	 * @param damn
	 * The damn
	 */
	public void setDamn(Boolean damn) {
		this.damn = damn;
	}

	/**
	 * 
	 * @return
	 * The horny
	 */
	public Boolean getHorny() {
		return horny;
	}

	/**
	 * 
	 * @param horny
	 * The horny
	 */
	public void setHorny(Boolean horny) {
		this.horny = horny;
	}

	/**
	 * 
	 * @return
	 * The whore
	 */
	public Boolean getWhore() {
		return whore;
	}

	/**
	 * 
	 * @param whore
	 * The whore
	 */
	public void setWhore(Boolean whore) {
		this.whore = whore;
	}

	/**
	 * 
	 * @return
	 * The studioLogos
	 */
	public Boolean getStudioLogos() {
		return studioLogos;
	}

	/**
	 * 
	 * @param studioLogos
	 * The studio_logos
	 */
	public void setStudioLogos(Boolean studioLogos) {
		this.studioLogos = studioLogos;
	}

	/**
	 * 
	 * @return
	 * The shownWONudity
	 */
	public Boolean getShownWONudity() {
		return shownWONudity;
	}

	/**
	 * 
	 * @param shownWONudity
	 * The shown_w_o_nudity
	 */
	public void setShownWONudity(Boolean shownWONudity) {
		this.shownWONudity = shownWONudity;
	}

	/**
	 * 
	 * @return
	 * The shit
	 */
	public Boolean getShit() {
		return shit;
	}

	/**
	 * 
	 * @param shit
	 * The shit
	 */
	public void setShit(Boolean shit) {
		this.shit = shit;
	}

	/**
	 * 
	 * @return
	 * The dink
	 */
	public Boolean getDink() {
		return dink;
	}

	/**
	 * 
	 * @param dink
	 * The dink
	 */
	public void setDink(Boolean dink) {
		this.dink = dink;
	}

	/**
	 * 
	 * @return
	 * The otherLanguage
	 */
	public Boolean getOtherLanguage() {
		return otherLanguage;
	}

	/**
	 * 
	 * @param otherLanguage
	 * The other_language
	 */
	public void setOtherLanguage(Boolean otherLanguage) {
		this.otherLanguage = otherLanguage;
	}

	/**
	 * 
	 * @return
	 * The piss
	 */
	public Boolean getPiss() {
		return piss;
	}

	/**
	 * 
	 * @param piss
	 * The piss
	 */
	public void setPiss(Boolean piss) {
		this.piss = piss;
	}

	/**
	 * 
	 * @return
	 * The kissingNormal
	 */
	public Boolean getKissingNormal() {
		return kissingNormal;
	}

	/**
	 * 
	 * @param kissingNormal
	 * The kissing_normal
	 */
	public void setKissingNormal(Boolean kissingNormal) {
		this.kissingNormal = kissingNormal;
	}

	/**
	 * 
	 * @return
	 * The crap
	 */
	public Boolean getCrap() {
		return crap;
	}

	/**
	 * 
	 * @param crap
	 * The crap
	 */
	public void setCrap(Boolean crap) {
		this.crap = crap;
	}

	/**
	 * 
	 * @return
	 * The immodestyMale
	 */
	public Boolean getImmodestyMale() {
		return immodestyMale;
	}

	/**
	 * 
	 * @param immodestyMale
	 * The immodesty_male
	 */
	public void setImmodestyMale(Boolean immodestyMale) {
		this.immodestyMale = immodestyMale;
	}

	/**
	 * 
	 * @return
	 * The drugsImplied
	 */
	public Boolean getDrugsImplied() {
		return drugsImplied;
	}

	/**
	 * 
	 * @param drugsImplied
	 * The drugs_implied
	 */
	public void setDrugsImplied(Boolean drugsImplied) {
		this.drugsImplied = drugsImplied;
	}

	/**
	 * 
	 * @return
	 * The dick
	 */
	public Boolean getDick() {
		return dick;
	}

	/**
	 * 
	 * @param dick
	 * The dick
	 */
	public void setDick(Boolean dick) {
		this.dick = dick;
	}

	/**
	 * 
	 * @return
	 * The porn
	 */
	public Boolean getPorn() {
		return porn;
	}

	/**
	 * 
	 * @param porn
	 * The porn
	 */
	public void setPorn(Boolean porn) {
		this.porn = porn;
	}
}
