/*
 * Shows a fixed terms-of-service document as styled HTML. The fragment inflates its data-binding
 * layout in onCreateView, keeps the binding in a field, and in onViewCreated loads one constant
 * HTML string into the layout's termsText view. The fragment lifecycle calls onCreateView before
 * onViewCreated, and that order is what lets the second method use the binding the first one
 * stored. The binding field is the only state the two methods share. The fragment reads no
 * arguments and no saved state, so every instance shows the same page.
 */
package com.pelmetor.auth.signup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.BaseFragment;
import com.pelmetor.databinding.FragmentTermsBinding;

/**
 * Has no constructor logic or arguments. All behaviour comes from the two lifecycle overrides, and
 * the shown text is the same for every instance.
 */
public class TermsFragment extends BaseFragment {
    /**
     * Set in onCreateView and read in onViewCreated to reach termsText. It stays null until
     * onCreateView has run, so any code added to read it earlier in the lifecycle would hit a null
     * binding. It has package-private access and is replaced with a fresh binding each time the
     * view is recreated.
     */
    FragmentTermsBinding mBinding;


    private static final String TERMS_TEXT = "" +
            "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/AzoSans-Regular.ttf\")}body {font-family: MyFont;font-size: medium;text-align: justify;}</style></head><body bgcolor=\"000000\"><font color=\"#ffffff\">\t<p>LAST UPDATED: Jan 2016</p>\n" +
            "<p>PelmeTor, Inc. " +
            "is passionate about bringing family-friendly choices to streaming video on the Web. " +
            "The following information outlines the Terms of Service for using filterstream.example.</p>\n" +
            "<p><strong>1. DEFINITIONS</strong></p>\n" +
            "<p>Here are some standard definitions for words (and trademarks owned by PelmeTor Inc) commonly used at PelmeTor™</p>\n" +
            "<ul>\n" +
            "<li><strong>Customer</strong>&nbsp;– A User.</li><br>" +
            "<li><strong>Filtered Video Content</strong>&nbsp;– Video Content (defined below) that has been filtered using the VidMap™ (defined below) associated with the Video Content.</li><br>" +
            "<li><strong>HD</strong> – High Definition Content.</li><br>" +
            "<li><strong>Physical Media</strong> – DVD or Blu-ray discs. </li><br>" +
            "<li><strong>Product</strong> – Products, services, and memberships sold or made available on www.filterstream.example. “Products” include, but are not limited to, VidMaps™, streaming services, and physical media, including DVDs and Blu-ray discs, that may be sold or made available through filterstream.example.</li><br>" +
            "<li><strong>Purchase Price</strong> – The amount PelmeTor charges for the purchase of a given piece of physical media.</li><br>" +
            "<li><strong>SD</strong> – Standard Definition Content.</li><br>" +
            "<li><strong>Sellback Price</strong> – The value of instant credit applied to Your PelmeTor Account if You return a movie by reselling it to PelmeTor.  [THE SELLBACK PRICE IS THE PURCHASE PRICE REDUCED BY A FIXED AMOUNT EVERY DAY OR PART THEREOF UNTIL A FLOOR PRICE IS REACHED.]</li><br>" +
            "<li><strong>Services</strong> – Any service or Product offered or made available from PelmeTor through the Site.</li><br>" +
            "<li><strong>Site</strong> – www.filterstream.example.</li><br>" +
            "<li><strong>Site Content</strong> – The content, information, text, images, graphics, interfaces, audio and video clips, and any other materials displayed or found on the Site.</li><br>" +
            "<li><strong>Third-Party Website</strong> – A website that is not owned or controlled by PelmeTor. </li><br>" +
            "<li><strong>User</strong>&nbsp;– Anyone using PelmeTor’s service is a User. The following permission levels are available for Users:<br>" +
            "<ul><br>" +
            "<li><strong>Viewer</strong>&nbsp;– can access VidMaps™ and create filters during Video Content playback.</li><br>" +
            "<li><strong>Tagger</strong>&nbsp;– creates VidMaps™.</li><br>" +
            "<li><strong>Reviewer</strong>&nbsp;– Reviews VidMaps™ for mistakes and makes corrections.</li><br>" +
            "<li><strong>Publisher</strong>&nbsp;– Preps, polishes, and publishes VidMaps™ to filterstream.example.</li><br>" +
            "</ul>\n" +
            "</li>\n" +
            "<li><strong>PelmeTor Account</strong> – When a new User registers their email and personal information and agrees to the PelmeTor Terms of Service and Privacy Policy, they receive a PelmeTor Account that allows them to browse, purchase and watch Filtered Video Content. </li><br>" +
            "<li><strong>PelmeTor Credit</strong> – A currency for buying and selling Products through this Site.</li><br>" +
            "<li><strong>PelmeTor</strong> – PelmeTor, Inc., the owner and operator of this Site.</li><br>" +
            "<li><strong>PelmeTor Parties</strong> – PelmeTor’s affiliates, licensors, suppliers, and third-party service providers, and each of their respective directors, officers, employees, contractors, agents, successors, and assigns.</li><br>" +
            "<li><strong>PelmeTor Referrals</strong> – A program to encourage Users, through PelmeTor Credit incentives, to invite and refer others to use PelmeTor Services. </li><br>" +
            "<li><strong>PelmeTor Content</strong> – Video made available for filtering and streaming through this Site. Most, if not all, Video Content is copyright protected.</li><br>" +
            "<li><strong>VidMap™</strong> – Collection of VidTags™ that describes the content of Video Content. A VidMap is analogous to a review of the video content.</li><br>" +
            "<li><strong>VidTag™</strong>&nbsp;– Short description of a Video clip with a start time, end time, and at least one category (Alcohol/Drugs, Profane/Crude Language, Sex/Nudity, Violence and Other Elements).  VidTags are also assigned to a sub-category associated with the chosen category (e.g. Graphic Violence, Implied Violence, etc.). The categories and subcategories for a given VidMap will be displayed on the filter settings section of the Video Content page of the website or app. There are five types of VidTags:<br>" +
            "<ul><br>" +
            "<li><strong>Audio</strong>&nbsp;– refers to potentially offensive audio content</li><br>" +
            "<li><strong>Visual</strong>&nbsp;– refers to potentially offensive visual content (audio still important)</li><br>" +
            "<li><strong>Audiovisual (AV)</strong>&nbsp;– refers to both potentially offensive visual and audio content</li><br>" +
            "<li><strong>Warning</strong>&nbsp;– used to flag content that is crucial to understanding the video but that may be offensive to viewers</li><br>" +
            "<li><strong>Highlight</strong>&nbsp;– used to mark the best content</li><br>" +
            "</ul>\n" +
            "</li>\n" +
            "<li><strong>You, Your, or Customer</strong>&nbsp;– A User.</li><br>" +
            "</ul>\n" +
            "<p><strong>2. LEGALLY BINDING AGREEMENT</strong></p>\n" +
            "<p>THESE TERMS OF SERVICE FORM A LEGAL AGREEMENT (“AGREEMENT”) BETWEEN YOU  AND PELMETOR, INC. (“PELMETOR”), THE OWNER AND OPERATOR OF THIS SITE. THIS AGREEMENT STATES THE TERMS AND CONDITIONS THAT GOVERN YOUR USE OF THIS SITE AND YOUR PURCHASE OF THE PRODUCTS SOLD OR MADE AVAILABLE ON THIS SITE. BY ACCESSING AND USING THIS SITE, YOU ACCEPT AND AGREE TO COMPLY WITH THESE TERMS OF SERVICE.  IF YOU DO NOT ACCEPT THE TERMS OF SERVICE SET FORTH HEREIN, YOU ARE NOT PERMITTED TO, AND YOU MUST NOT, ACCESS OR USE THIS SITE OR PURCHASE PRODUCTS FROM THIS SITE.</p>\n" +
            "<p><strong>3.  MINIMUM AGE REQUIREMENT</strong></p>\n" +
            "<p>By using this Site, You represent, acknowledge, and confirm that You are at least 18 years of age or, if You are under 18 years of age but are at least 13 years old, that You are using this Site with the consent of Your parent[s] or legal guardian and that You have received permission from Your parent[s] or legal guardian to enter into this Agreement. If You are a parent or legal guardian using this Site for a child, You hereby agree to bind Your child to this Agreement and to fully indemnify and hold harmless PelmeTor if Your child breaches or disaffirms any term or condition of this Agreement. </p>\n" +
            "<div>\n" +
            "<p><strong>4 CHANGES TO TERMS; PERSONAL INFORMATION/PRIVACY</strong></p>\n" +
            "<p><strong>4.1 – CHANGES TO TERMS</strong></p>\n" +
            "<p>PelmeTor may add to, change, or remove any part of this Site, including, without limitation, any Site Content at any time without prior notice to You. PelmeTor also reserves the right to modify this Agreement at any time. Should PelmeTor modify the terms of the Agreement, PelmeTor will revise the “Last updated” date at the top of the Agreement and will prominently post a notice of any such modification on this Site for a reasonable time and/or will send You e-mail notification of any such modification. PelmeTor encourages You to review this Agreement whenever You visit the Site. By continuing to access and use this Site after any such modifications have been posted, You are indicating Your acceptance of such modifications, even if You have not reviewed those modifications.</p>\n" +
            "</div>\n" +
            "<div>\n" +
            "<p><strong>4.2 – PERSONAL INFORMATION/PRIVACY</strong></p>\n" +
            "<p>You agree to provide accurate, current, and complete information as required for the purchase of Products). PelmeTor reserves the right to block further sales to any user who provides false, inaccurate or incomplete data. You acknowledge that PelmeTor uses a third-party service to process orders and bill fees to Your credit or debit card. PelmeTor’s Privacy Policy, located at http://www.filterstream.example/legal/privacy(the “Privacy Policy”), explains how Your personally identifiable information is collected, used, and disclosed. You hereby agree that PelmeTor may use Your personal information in accordance with the terms of the Privacy Policy.</p>\n" +
            "<p><strong>5 –RESPECT FOR COPYRIGHTS; USE OF PELMETOR’S SERVICES; PASSWORDS; USE OF SITE</strong></p>\n" +
            "<p><strong>5.1 – RESPECT FOR COPYRIGHTS</strong></p>\n" +
            "<p>Through its Site, PelmeTor provides Products and Services including, but not limited to streaming of Filtered Video Content, buying and selling of media containing Video Content, and shipping and handling of media containing Video Content. Most, if not all, of the Video Content available through this Site is copyright protected. The copyright to the Video Content is, in general, owned by third parties who have produced the Video Content or otherwise acquired copyrights associated with the Video Content. Without these third-party content creators, there would be no Video Content for PelmeTor Users to enjoy. PelmeTor is committed to protecting the rights of all third-party copyright holders whose works it makes available for Your enjoyment. As provided in detail below, any use of PelmeTor Services in violation of the rights of its third-party Video Content copyright holders will result in the termination of Your rights and privileges to use PelmeTor Services.</p>\n" +
            "<p><strong>5.2 USE OF PELMETOR’S SERVICES</strong></p>\n" +
            "<p>PelmeTor provides a service that allows its Users to buy or sell physical media, such as  DVD and Blu-ray discs. While a User owns any physical media purchased from PelmeTor, PelmeTor will provide streaming services to permit the User to stream the Video Content associated with that physical media as many times as desired. Although a User owning physical media may stream the associated Video Content on demand as frequently as desired, a User is limited to streaming via only one device (e.g., smartphone, laptop, tablet, etc.) at a time. A User may, however, stream to different devices at different times, provided the User owns the associated PelmeTor-supplied physical media at the time of streaming.</p>\n" +
            "<p>Using the PelmeTor Services, a User may purchase physical media from PelmeTor, whom then stores the physical media in PelmeTor’s physical media vault. PelmeTor provides a Sellback service. At the time of a User’s purchase, PelmeTor provides a Sellback Price, which is the price PelmeTor will pay to re-purchase the physical media from the User. The Sellback Price is reduced by a fixed amount every day or part thereof that a User retains ownership of any physical media, until the Floor Price is reached. When a User re-sells the physical media to PelmeTor, the User receives a PelmeTor credit in the amount of the Sellback price.</p>\n" +
            "<p>PelmeTor provides filtering services in connection with streaming Video Content. A User owning physical media must use PelmeTor’s filtering service to permit the streaming of Filtered Video Content to the User’s device. PelmeTor utilizes a crowdsourcing filtering paradigm, through which Users map Video Content by tagging potentially filterable elements or segments. A User who may tag offensive or otherwise filterable Audio, Visual, Highlight, Warning or Audiovisual content is called a Tagger. Each tagging action results in a VidTag™. A Tagger is also a User with privileges to combine individual VidTags™ into a VidMap™, which is a collection of VidTags™ associated with Video Content. Two other User types, Reviewer and Publisher, refine and publish VidMaps™. When a VidMap™ has been published through the Site, a User who owns physical media purchased from PelmeTor may choose to customize the application of a VidMap™ (selecting the elements or categories of elements to filter) to Video Content associated with physical media purchased from PelmeTor.</p>\n" +
            "<p>PelmeTor also provides shipping and handling service that allows any User to direct PelmeTor to ship, to an address identified by the User, any physical media the User owns which is stored in PelmeTor’s physical media storage vault. A reasonable shipping and handling fee applies. The amount of the shipping and handling fee, which is generally dependent on shipping location, time, and other shipping and handling circumstances, is disclosed to a User when the User requests the shipping.</p>\n" +
            "<p><strong>5.3 – PASSWORDS</strong></p>\n" +
            "<p>You are responsible for maintaining the confidentiality of Your passwords, and You are responsible for all activities that occur using Your passwords. You agree to not share Your passwords, let anyone else access Your passwords, or do anything else that might jeopardize the security of Your passwords. You agree to notify PelmeTor of any unauthorized use of Your password on this Site or if You know of any other breach of security in relation to this Site.</p>\n" +
            "<p><strong>5.4 – USE OF SITE</strong></p>\n" +
            "<p>Subject to Your compliance with this Agreement, PelmeTor hereby grants to You a limited, personal, revocable, non-transferable, non-sublicensable, and non-exclusive license to access the Site and use the Site Content, solely for Your personal, non-commercial use. You may not copy, modify, reproduce, publicly display, perform, distribute, or otherwise use the Content except as expressly set forth in this Agreement. You may not remove any copyright or other proprietary notices from any Site Content. If You breach any term of this Agreement, Your authorization to use the Site and Site Content may automatically terminate without notice to You.</p>\n" +
            "<p>You hereby represent and warrant that You will not yourself, and will not induce any third party to, (a) attempt to disable or circumvent any security mechanisms used by the Site or incorporated into the Site Content, or otherwise attempt to gain unauthorized access to any portion of the Site or Site Content, any systems or networks connected to the Site, or any server of PelmeTor or its third-party service providers, by hacking, password “mining,” or engaging in any other illegal means; (b) use any “deep-link,” “page-scrape,” “robot,” “spider,” or other automatic device, program, algorithm or methodology, or any comparable manual process, to access, acquire, copy, or monitor any portion of the Site or Content; (c) use any device, software or routine to interrupt or interfere with, or attempt to interrupt or interfere with, the proper operation and functioning of the Site or with any other person’s use of the Site; (d) track or seek to trace any information supplied by or related to any other person who visits the Site; (e) use the Site or Site Content for, or in connection with, any illegal purpose, or to solicit, facilitate, encourage, condone, or induce any illegal activity, or as otherwise prohibited by this Agreement or applicable laws, rules or regulations; or (f) copy, modify, create a derivative work of, reverse engineer, decompile, or otherwise attempt to extract the source code of any proprietary software used to provide or maintain the Site and Site Content, or which may otherwise be applicable to the Site or Site Content.</p>\n" +
            "<div>\n" +
            "<p><strong>6 – TERMS OF SALE</strong></p>\n" +
            "<p><strong>6.1 – SALES OF HD/SD MOVIES AND OTHER PRODUCTS ARE TO END USERS ONLY</strong></p>\n" +
            "<p>PelmeTor facilitates buying and selling content, and provides filtering and streaming services for HD/SD content from the Site to Users. PelmeTor may also sell physical Products or technologies to enhance its Users’ experience. Your use of purchased Products is limited by Copyright law and all other applicable laws. Except for physical Products, all Products, including associated rights and privileges, are personal and non-transferable unless otherwise required under applicable law.</p>\n" +
            "</div>\n" +
            "<div>\n" +
            "<p><strong>6.2 – PRICING</strong></p>\n" +
            "<p>Product Pricing (including applicable shipping and handling fees) is available on this Site.  The Purchase Price that PelmeTor will charge You for any Product will be the price posted on the Site when You purchase that Product. PelmeTor reserves the right to change Product prices at any time, and does not provide price protection or refunds in the event of promotions or price decreases.</p>\n" +
            "</div>\n" +
            "<div>\n" +
            "<p><strong>6.3 – REFUND/CANCELLATION POLICY</strong></p>\n" +
            "<p>If You are dissatisfied with a Product for any reason, PelmeTor will refund the amount You paid minus applicable gift/promotional credit, pre-paid credits, payment processing fees (for in app purchases), or shipping/handling fees. Refund requests must be made directly to PelmeTor at support@filterstream.example. All refund requests must be made within thirty (30) days of the date of shipment (or digital delivery) to You by PelmeTor. PelmeTor is not liable for Products that are damaged or lost in transit from PelmeTor.</p>\n" +
            "<p>Promptly following PelmeTor’s receipt of Your request (typically within seven (7) to  ten (10) business days), PelmeTor will credit the amount You paid for the returned Product (less any shipping and handling costs/fees related to the original purchase, which are non-refundable) to the credit or debit card You used to make the original purchase. Notwithstanding the foregoing, PelmeTor does not control when any specific credit or debit card company processes a chargeback transaction. You are responsible for contacting Your card company if You have questions concerning the status of a chargeback.</p>\n" +
            "<p>PelmeTor will not honor a refund request received by PelmeTor more than thirty (30) days after the date of purchase, shipment, or digital delivery. PelmeTor will not provide a refund for returned Products that are damaged by misuse, lack of care, mishandling, accident, abuse, or other abnormal use following PelmeTor’s sale of that Product to You.</p>\n" +
            "</div>\n" +
            "<div>\n" +
            "<p><strong>6.4 – PAYMENT METHODS</strong></p>\n" +
            "<p>PelmeTor accepts credit and debit card payments only. You agree to pay all fees charged to Your account based on PelmeTor’s fees, charges, and billing terms in effect as shown on the payment page when purchasing Products from this Site. You are also responsible for paying any sales and use taxes, as well as shipping and handling fees, that apply to Your purchase of Products based on the shipping address you provide to PelmeTor.  By registering with PelmeTor, You authorize PelmeTor or its third-party payment-processing service provider to charge Your credit or debit card for any applicable taxes and fees. All payments shall be made by credit or debit card prior to shipping the Products. If You do not pay on time or if Your credit or debit card cannot be charged for any reason, PelmeTor reserves the right to suspend or terminate Your account. All sales and payments will be in U.S. Dollars.</p>\n" +
            "</div>\n" +
            "<div>\n" +
            "<p><strong>6.5 – SHIPPING AND PRODUCT ACCEPTANCE</strong></p>\n" +
            "<p>Regular orders of physical Products will usually ship within 2-5 business days of completing the purchase process.</p>\n" +
            "<p>Shipping dates are estimates only. Shipments are sent using U.S. Postal Service Priority Mail or First-Class mail, Federal Express, or United Postal Service. The risk of loss and title for all Products purchased via the Site passes to You upon delivery of the Product to the carrier.</p>\n" +
            "<p>You can expect Your order to arrive within 7 business days in the United States, or 2-6 weeks internationally. Regular orders of digital Products will be delivered digitally immediately following completion of the purchase process.  Streaming Services are provided immediately upon completion of the purchase or thereafter upon request while you own the Product.</p>\n" +
            "</div>\n" +
            "<div>\n" +
            "<p><strong>7 – PROPRIETARY RIGHTS;</strong></p>\n" +
            "<p>You hereby acknowledge and agree that PelmeTor and/or its licensors, or holders of underlying copyrights in the Site Content, own all legal right, title, and interest in and to the Site and Site Content, including, without limitation, any and all intellectual property and other proprietary rights in the Site and Site Content, whether such rights are registered or unregistered, and wherever in the world those rights may exist.</p>\n" +
            "<p>“PelmeTor” and all “Vid-” terms listed in the definitions are trademarks of PelmeTor. Other trademarks, names and logos on the Site are the property of their respective owners. Unless otherwise specified in this Agreement, all information and screens appearing on this Site, including Site Content, site design, text, graphics, logos, images and icons, as well as the arrangement thereof, are the sole and copyright-protected property of PelmeTor. All rights not expressly granted herein are reserved. Except as otherwise permitted or limited by applicable law, any reproduction, distribution, modification, retransmission, or publication of any copyrighted material is strictly prohibited without the express written consent of the copyright owner.\n" +
            "</p></div>\n" +
            "<div>\n" +
            "<p><strong>8 – THIRD PARTY SITES; INDEMNIFICATION</strong></p>\n" +
            "<p><strong>8.1 – THIRD PARTY WEB SITES</strong></p>\n" +
            "<p>You may utilize this Site to log into various third-party websites that are not owned or controlled by PelmeTor by using Your login credentials for an existing PelmeTor account.  The third-party Web sites that you may log into may change from time to time.  At present, they, include Google, Twitter, Facebook and LinkedIn    It may sometimes be possible to configure Your privacy settings for Your third-party Web site account[s] to permit Your activities on this Site to be shared with Your contacts in Your third-party Web site account[s] (as further detailed in the Privacy Policy). Notwithstanding the foregoing,You agree that Your use of any third-party Web site credentials to login to this Site is governed by the terms and conditions of the associated third-party Web site’s terms of use and privacy policy, including, without limitation, such third-party Web site’s password,  account security policies, and user-generated-content posting and acceptable use policies.</p>\n" +
            "<p>PelmeTor provides links to third-party Web sites solely as a convenience to You. PelmeTor does not review, approve, endorse, or make any representations concerning such third-party Web sites, the companies or persons who own and/or operate them, or any information, software, or other products and services made available through such third-party Web sites, including the results that may be obtained from using them. You should exercise common sense and Your own judgment in accessing such sites.  If You decide to access any third-party Web site linked to this Site, You do so entirely at Your own risk, and You are solely responsible for Your activities conducted in connection with such third-party Web sites. Your use of third-party Web sites is subject to the terms and conditions of use and privacy policies maintained by such third-party Web sites, which may be different from expressed herein.  You acknowledge that third-party Web sites may have privacy policies different from PelmeTor’s Privacy Policy, including, without limitation, different password and account-security policies and user-generated-content- posting and acceptable-use policies.</p>\n" +
            "</div>\n" +
            "<div>\n" +
            "<p><strong>8.2 – INDEMNIFICATION</strong></p>\n" +
            "<p>You hereby agree to defend, indemnify, and hold harmless each of the PelmeTor Parties from and against any and all losses, liabilities, damages, and/or claims (including, without limitation, attorneys’ fees and costs) arising from Your breach of this Agreement, or otherwise arising from Your use or misuse of the Site, content, or Products.</p>\n" +
            "</div>\n" +
            "<div>\n" +
            "<p><strong>9 – DISCLAIMER OF WARRANTIES</strong></p>\n" +
            "<p>THE SITE, CONTENT, AND PRODUCTS ARE FURNISHED TO YOU “AS IS” AND WITHOUT WARRANTIES, REPRESENTATIONS, OR CONDITIONS, STATUTORY OR OTHERWISE, OF ANY KIND. PELMETOR, ON BEHALF OF ITSELF AND “PELMETOR PARTIES” (AS DEFINED ABOVE) (A) EXPRESSLY DISCLAIMS ALL REPRESENTATIONS, WARRANTIES, AND CONDITIONS, WHETHER EXPRESS, IMPLIED, OR STATUTORY, INCLUDING, WITHOUT LIMITATION, THE IMPLIED WARRANTIES OF NON-INFRINGEMENT, TITLE, MERCHANTABILITY, AND FITNESS FOR A PARTICULAR PURPOSE; (B) DOES NOT REPRESENT OR WARRANT THAT THE SITE, CONTENT, OR PRODUCTS WILL MEET YOUR REQUIREMENTS, OR THAT THE OPERATION OF THE SITE OR CONTENT WILL BE TIMELY, UNINTERRUPTED, STABLE, OR SECURE; (C) DOES NOT REPRESENT OR WARRANT THAT THE SITE, CONTENT, OR PRODUCTS WILL BE ERROR-FREE OR THAT ANY DEFECTS WILL BE CORRECTED; AND (D) DOES NOT MAKE ANY REPRESENTATIONS, WARRANTIES, OR CONDITIONS REGARDING THE USE OF THE SITE, CONTENT, OR PRODUCTS IN TERMS OF THEIR ACCURACY, RELIABILITY, TIMELINESS, COMPLETENESS, OR OTHERWISE. YOUR USE OF THE SITE, CONTENT, OR PRODUCTS IS ENTIRELY AT YOUR OWN DISCRETION AND RISK AND YOU ASSUME TOTAL RESPONSIBILITY FOR YOUR USE OF THE SITE, CONTENT OR PRODUCTS.</p>\n" +
            "<p>THIS LIMITATION OF REMEDIES IS PART OF THE BARGAIN BETWEEN YOU AND PELMETOR. NO ORAL OR WRITTEN INFORMATION OR ADVICE GIVEN BY PELMETOR OR ANY PERSON ON BEHALF OF PELMETOR SHALL CREATE A WARRANTY OR CONDITION, OR IN ANY WAY CHANGE THIS EXCLUSION OF WARRANTY. </p>\n" +
            "<p>NOTHING IN THIS SECTION 9 SHALL EXCLUDE OR LIMIT THE PELMETOR PARTIES’ WARRANTIES, REPRESENTATIONS, OR CONDITIONS TO THE EXTENT THEY MAY NOT BE LAWFULLY EXCLUDED OR LIMITED BY APPLICABLE LAW, IN WHICH CASE SUCH WARRANTIES, REPRESENTATIONS, OR CONDITIONS WILL BE EXCLUDED AND LIMITED TO THE GREATEST EXTENT PERMITTED BY APPLICABLE LAW.</p>\n" +
            "</div>\n" +
            "<div>\n" +
            "<p><strong>10 – LIMITATION OF LIABILITY</strong></p>\n" +
            "<p>10.1 – IN NO EVENT SHALL ANY PELMETOR PARTY BE LIABLE TO YOU, OR TO ANY THIRD PARTY, FOR ANY SPECIAL, INDIRECT, INCIDENTAL, PUNITIVE, EXEMPLARY, RELIANCE, OR CONSEQUENTIAL DAMAGES OF ANY KIND, INCLUDING, BUT NOT LIMITED TO, PROPERTY DAMAGE, LOSS OF VALUE OF THE PRODUCTS OR LOSS OF USE OF THE PRODUCTS, WHETHER BASED ON BREACH OF ANY EXPRESS OR IMPLIED WARRANTY, COVENANT OR CONDITION, BREACH OF CONTRACT OR TORT (INCLUDING, WITHOUT LIMITATION, NEGLIGENCE OR STRICT LIABILITY), EVEN IF A PELMETOR PARTY HAS BEEN ADVISED OF THE POSSIBILITY OF SUCH DAMAGES.</p>\n" +
            "<p>10.2 – IF, NOTWITHSTANDING THE FOREGOING, ANY PELMETOR PARTY IS FOUND TO BE LIABLE TO YOU OR ANY THIRD PARTY FOR ANY DAMAGE OR LOSS WHICH ARISES UNDER OR IN CONNECTION WITH YOUR USE OF THE SITE, SITE CONTENT, OR PRODUCTS, THE RELEVANT PELMETOR PARTY’S TOTAL CUMULATIVE LIABILITY SHALL IN NO EVENT EXCEED THE GREATER OF: (A) THE AMOUNT YOU PAID PELMETOR FOR THE PRODUCTS AT ISSUE, AS APPLICABLE; AND (B) THE SUM OF ONE HUNDRED U.S. DOLLARS (U.S. $100).</p>\n" +
            "<p>10.3 – NOTHING IN THIS SECTION 10 SHALL EXCLUDE OR LIMIT ANY PELMETOR PARTY’S LIABILITY FOR LOSSES WHICH MAY NOT BE LAWFULLY EXCLUDED OR LIMITED BY APPLICABLE LAW, IN WHICH CASE, SUCH PELMETOR PARTY’S LIABILITY WILL BE LIMITED TO THE GREATEST EXTENT PERMITTED BY APPLICABLE LAW.</p>\n" +
            "</div>\n" +
            "<div>\n" +
            "<p><strong>11 – DISPUTE AND ARBITRATION; CLASS ACTION WAIVER; CHOICE OF LAW AND VENUE</strong></p>\n" +
            "<p><strong>11.1 –RESOLUTION OF DISPUTES; CLASS ACTION WAIVER</strong></p>\n" +
            "<p>Most customer concerns can be resolved quickly and to a customer’s satisfaction by sending an e-mail message to PelmeTor’s customer service department at support@filterstream.example or by sending correspondence to PelmeTor, Attn: Terms of Service, 100 Example Street, Sampletown, UT 00000. </p>\n" +
            "<p>In the unlikely event that PelmeTor’s customer service department is unable to resolve a complaint You may have, to Your satisfaction (or if PelmeTor has not been able to resolve Your dispute after attempting to do so informally), You and PelmeTor each agree to resolve any dispute ARISING UNDER THIS AGREEMENT (OTHER THAN THOSE RELATED TO PELMETOR’S ENFORCEMENT AND PROTECTION OF ITS INTELLECTUAL PROPERTY RIGHTS) through binding arbitration. This includes any claims against other parties related to services or products provided or billed to You at PelmeTor’s direction or on its behalf (such as by PelmeTor’s licensors, suppliers, dealers or third-party vendors) whenever You also assert claims against us in the same proceeding.</p>\n" +
            "<p>You and PelmeTor each also agree that this Agreement affects interstate commerce so that the Federal Arbitration Act and federal arbitration laws apply (despite the choice of law provision in Section 8.2 below). ANY ARBITRATION UNDER THIS AGREEMENT WILL TAKE PLACE ON AN INDIVIDUAL BASIS; CLASS ARBITRATIONS AND CLASS ACTIONS ARE NOT PERMITTED.  Neither You nor PelmeTor has the right to act as a class representative or participate as a member of a class of claimants with respect to any claim.</p>\n" +
            "<p>All disputes alleging breach of contract, breach of fiduciary duty, negligence, personal injury, intentional tort, or other tort, and relating in any way, directly or indirectly, to PelmeTor will be arbitrated according to the rules of the American Arbitration Association (AAA), including any dispute about the scope of this arbitration agreement, and including all questions about the types of disputes that are subject to this arbitration agreement, all of which You agree will be decided by the arbitrators, whose decision will be final and binding on You. Any issue concerning the extent to which a dispute is subject to arbitration, or concerning the applicability, interpretation, or enforceability of this Agreement, including any contention that all or part of this agreement is invalid or unenforceable, shall be governed by the Federal Arbitration Act and resolved by the arbitrators. You acknowledge and agree that, in any arbitration proceeding, no depositions will be taken, and all other forms of discovery of facts will be limited to those things that the arbitrators determine, in their sole discretion, to be necessary. Further, in any arbitration proceeding, (i) there shall be no award of punitive, exemplary, incidental or consequential or other special damages, (ii) all damages claims and awards will be governed by Utah law, and (iii) the parties will conduct the arbitration confidentially and expeditiously and will pay their own costs and expenses of arbitration, including their own attorney fees. If You prove that you are unable to afford the AAA fee, You agree to notify all persons against whom You have an arbitrable claim and give such persons the opportunity, individually and as a group, to pay such fee. The proceeding and the decision shall be kept confidential by the parties.</p>\n" +
            "<p><strong>11.2 – CHOICE OF LAW AND VENUE</strong></p>\n" +
            "<p>This Agreement is governed by the Federal Arbitration Act, applicable federal law, and the laws of the state of Utah, without regard to the conflicts-of-laws rules of any state or jurisdiction. Foreign laws do not apply. Arbitration or court proceedings arising from or related in any way to this Agreement or the provision of Products or Services described or referred to herein must be in Salt Lake City, Utah, which shall be the sole and exclusive jurisdiction and venue for any such proceeding. By purchasing any Service or Product from PelmeTor, You expressly agree to the foregoing choice of jurisdiction and venue. If any provision of the Agreement is invalid under the law of a particular jurisdiction, that provision will not apply in that jurisdiction. The United Nations Convention on Contracts for the International Sale of Goods is expressly excluded from this Agreement.  However, any judicial proceedings brought to enforce an arbitration award made pursuant to this Section 11 may be brought where otherwise appropriate.</p>\n" +
            "</div>\n" +
            "<div></div>\n" +
            "<div>\n" +
            "<p><strong>12 – ELECTRONIC COMMUNICATIONS; GENERAL TERMS</strong></p>\n" +
            "<p><strong>12.1 – ELECTRONIC COMMUNICATIONS</strong></p>\n" +
            "<p>Whenever You visit PelmeTor’s Site or send e-mail messages to PelmeTor, You are communicating with us electronically, and you thereby consent to receive communications from us electronically. PelmeTor will communicate with You by e-mail (if You have provided Your e-mail address to us), by posting notices on PelmeTor’s Site, or by such other means as PelmeTor may determine from time-to-time. You agree that all agreements, notices, disclosures, and other communications that PelmeTor provides to You electronically satisfy any legal requirement that such communications be in writing, to the extent permitted by applicable law.</p>\n" +
            "</div>\n" +
            "<div>\n" +
            "<p><strong>12.2– GENERAL TERMS</strong></p>\n" +
            "<p>PelmeTor may issue a warning, temporarily suspend, indefinitely suspend, or terminate any User’s right to use or access all or any part of the Site, including any account thereon, without notice, and for any reason in PelmeTor’s sole discretion including, without limitation, breach of this Agreement and/or violation of the Terms of Service, as well as PelmeTor’s belief that such access would violate any applicable law, rule, or regulation;  be harmful to the interests of, or potentially cause financial loss or legal liability to, PelmeTor or another User of the Site; or violate the rights of, or be harmful to, any of PelmeTor’s third-party Video Content providers. </p>\n" +
            "<p>This Agreement and the Privacy Policy constitute the entire agreement between You and PelmeTor regarding its subject matter. PelmeTor will not be responsible for failures to fulfill any of its obligations due to causes beyond its control. The failure of PelmeTor to exercise or enforce any right or provision of this Agreement shall not constitute a waiver of such right or provision. If any part of this Agreement is held invalid, illegal, or unenforceable, a court, arbitrator, or other tribunal may “blue pencil” this Agreement to permit that provision to be enforced to the maximum extent permissible so as to maintain the intent of this Agreement, and to allow other parts of this Agreement to remain in full force and effect. The parties shall at all times and for all purposes be deemed to be independent contractors and neither party nor its agents may bind the other party. This Agreement is valid only in the English language. This Agreement shall not be interpreted or construed to confer any rights or remedies on any third parties, except that each indemnified PelmeTor Party shall be a third-party beneficiary hereunder. PelmeTor may assign or transfer its rights, or delegate any performance, under this Agreement to a third party in its sole discretion. Customers may not assign or otherwise transfer their rights, or delegate their performance, under this Agreement to any third party without, in each and every case, PelmeTor’s express prior written consent. All terms which by their nature are intended to survive any termination of account privileges or use privileges of the Site shall survive such termination.</p>\n" +
            "</div>\n" +
            "</div>\n" +
            "<p><strong>10. ACCEPTABLE USE POLICY</strong></p>\n" +
            "<p>PelmeTor is used by many people. PelmeTor is proud of the trust they have placed in it to provide more choice in streaming video on the Web. In exchange, PelmeTor trusts You to use its services responsibly.</p>\n" +
            "<p>You agree to not misuse the PelmeTor Services. For example, You must not, and must not attempt to, use the services to do the following things:</p>\n" +
            "<ul id=\"the_list\">\n" +
            "<li>probe, scan, or test the vulnerability of any system or network;</li>\n" +
            "<li>breach or otherwise circumvent any security or authentication measures;</li>\n" +
            "<li>access, tamper with, or use non-public areas of the Service, shared areas of the Service you have not been invited to, PelmeTor (or our service providers’) computer systems;</li>\n" +
            "<li>interfere with or disrupt any user, host, or network, for example by sending a virus, overloading, flooding, spamming, or mail-bombing any part of the Services;</li>\n" +
            "<li>plant malware or otherwise use the Services to distribute malware;</li>\n" +
            "<li>access or search the Services by any means other than PelmeTor’s publicly supported interfaces (for example, “scraping”);</li>\n" +
            "<li>send unsolicited communications, promotions, or advertisements, or spam;</li>\n" +
            "<li>send altered, deceptive, or false source-identifying information, including “spoofing” or “phishing”;</li>\n" +
            "<li>publish anything that is fraudulent, misleading, or infringes another’s rights;</li>\n" +
            "<li>promote or advertise products or services, other than PelmeTor’s, without appropriate authorization;</li>\n" +
            "<li>impersonate or misrepresent your affiliation with any person or entity;</li>\n" +
            "<li>abuse PelmeTor referrals to get more credit for referrals than deserved;</li>\n" +
            "<li>publish or share materials that are unlawfully pornographic or indecent, or that advocate bigotry, religious, racial or ethnic hatred;</li>\n" +
            "<li>violate the law in any way, or to violate the privacy of others, or to defame others.</li>\n" +
            "</ul>\n" +
            "<p><strong>14. LEAVING PelmeTor</strong></p>\n" +
            "<p>You may delete Your PelmeTor account at any time and for any reason. PelmeTor may revoke any of Your User Permissions at any time “without cause.”</p>\n" +
            "<p>As part of the process of leaving PelmeTor, you can request that your remaining PelmeTor Account Credit (minus promotional credit) be converted to cash. Typically, PelmeTor returns this cash by doing a partial refund of previous transactions. It requires 7-10 business days for the cash to reach your bank account or credit card balance.</p>\n" +
            "<p>IMPORTANT NOTE TO APPLE USERS WHO WANT TO CASH OUT THEIR CREDIT – if your purchase(s) were made using the PelmeTor app for iOS or tvOS, then they were made using Apple’s in-app purchases system. This system does not allow for PelmeTor to issue refunds of credit. In addition, Apple takes 30 percent of every transaction. If you request your credit as cash after having obtained that credit on said Apple systems, PelmeTor will be required to send you the cash via PayPal or Google Wallet. The 30 percent taken by Apple is not refundable. So, for example, if you buy a movie for $20 on tvOS, sell it back for $19 and then request that your $19 be cashed out. You will receive 70 percent of $19, that is $13.30 via Google Wallet or PayPal. However, your PelmeTor account credit will be set to $0.00 even though you only received $13.30 back in cash.  </p>\n" +
            "<p>Should You delete Your PelmeTor account, all Your files will be deleted (not retained, as may happen with other Internet or data services), unless there is pending or threatened legal action that may involve Your data or files or unless they are subject to a “litigation hold” notice.</p>\n" +
            "<p>&nbsp;</p>\n" +
            "\t\t\t</div>\n" +
            "\t\t</div>\n" +
            "\t\n" +
            "\t</div></font></body>";

    /**
     * Builds the fragment's view from the generated binding class instead of a layout id. It
     * returns the binding's root, so the layout's views are reached through mBinding rather than
     * by id lookups.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot returns the inflated tree unattached. The fragment
        // machinery adds the returned view to the container itself. Attaching it here as well
        // would give the view a parent twice, which Android rejects with an IllegalStateException.
        // The container is still passed so the root's layout parameters are resolved against it.
        mBinding = FragmentTermsBinding.inflate(inflater, container, false);
        // This root becomes the fragment's view and is the same object handed to onViewCreated as
        // its view parameter.
        return mBinding.getRoot();
    }

    /**
     * Runs only after onCreateView has returned a non-null view, so mBinding is already set when
     * this body runs. It runs again each time the view is recreated, for example when the fragment
     * comes back from the back stack. Each run loads the page afresh into the new view.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Lets the base class handle the same callback before the page load, which keeps the
        // superclass-first order for this lifecycle call.
        super.onViewCreated(view, savedInstanceState);
        // Uses loadDataWithBaseURL with the arguments base URL, data, MIME type, encoding and
        // history URL. This call takes the markup as-is, so the '#' in the white color attribute
        // needs no percent-escaping. With plain loadData, an unescaped '#' could be read as the
        // start of a URL fragment and cut the page short. The MIME type tells the view to render
        // the string as HTML rather than show its tags. The utf-8 encoding is declared for a text
        // that contains curly quotes, dashes and the trademark sign. The history URL is null, so
        // no separate URL is given for the history entry.
        mBinding.termsText.loadDataWithBaseURL("", TERMS_TEXT, "text/html", "utf-8", null);
    }
}
