/*
 * Holds the fixed text for the scan screens as parallel public arrays, where one index picks one
 * language across all of them. Slot 0 is English in every array, slot 1 holds the most complete
 * translation, in Vietnamese, and later slots carry other languages or repeat the English text
 * where no translation is given. There is no logic and no state beyond these constants: callers
 * read an element with a shared language index, and several arrays are sentence fragments that
 * only read correctly when joined in a set order. Because final fixes only the array reference,
 * assigning to an element would change that text for every reader.
 */
package app.scan;

/**
 * Localized UI strings for the scan screens. Each array holds the same text in several languages.
 */
public final class ScanStrings {

    /**
     * Indices 0 through 7 resolve in every array below, so one language index chosen for a screen
     * can be used on all of them. A negative index, or one past an array's end, throws
     * ArrayIndexOutOfBoundsException rather than falling back to English.
     */
    public static final String[] optionLabels = {
            "Option", "Tùy chọn", "Option", "ตั้งค่า",
            "বিকল্প", "선택권", "خيار", "Pilihan"
    };

    /**
     * Slots 2 and 3 repeat the English label, so those languages still show readable text instead
     * of an empty string.
     */
    public static final String[] autoProtectionLabels = {
            "Auto Protection", "Tự động bảo vệ", "Auto Protection", "Auto Protection",
            "অটো সুরক্ষা", "자동 보호", "حماية السيارات", "Perlindungan Auto"
    };

    /**
     * Slots 2 and 3 fall back to English, while slots 4 to 7 carry their own wording.
     */
    public static final String[] smartScanLabels = {
            "Smart Scan", "Quét thông minh", "Smart Scan", "Smart Scan",
            "স্মার্ট স্ক্যান", "스마트 스캔", "الذكية المسح الضوئي", "Scan Smart"
    };

    /**
     * Same layout as the neighbouring labels: slot 0 English, slot 1 Vietnamese, slots 2 and 3
     * repeat the English text.
     */
    public static final String[] cloudBaseProtectionLabels = {
            "Cloud Base Protection", "Công nghệ điện toán đám mây", "Cloud Base Protection", "Cloud Base Protection",
            "মেঘ বেজ সুরক্ষা", "클라우드 자료 보호", "سحابة حماية قاعدة", "Cloud Perlindungan Dasar"
    };

    /**
     * Slots 2 and 3 repeat slot 0, so only the other languages change the wording.
     */
    public static final String[] sdCardFileWarningLabels = {
            "SD Card File Warning", "Cảnh báo file bộ nhớ ngoài", "SD Card File Warning", "SD Card File Warning",
            "এসডি কার্ড ফাইল সতর্কবাণী", "SD 카드 의 파일 경고", "تحذير بطاقة SD الملف", "SD Card File Peringatan"
    };

    /**
     * Slot 7 keeps the English words, like slots 2 and 3.
     */
    public static final String[] deepScanLabels = {
            "Deep Scan", "Quét sâu", "Deep Scan", "Deep Scan",
            "ডিপ স্ক্যান", "깊은 스캔", "تفحص عميق", "Deep Scan"
    };

    /**
     * A full sentence rather than a short label, so it can stand alone as a hint. Unlike
     * wifiRescanHints, slot 0 only asks to connect and does not ask for a rescan, so the two
     * arrays are not interchangeable.
     */
    public static final String[] cloudNetworkHints = {
            "You should connect network (Wifi/3G) to effectively scan with Cloud Computing Technology!",
            "Bạn nên bật kết nối mạng (Wifi/3G) để quét hiệu quả hơn với Công nghệ điện toán đám mây!",
            "You should connect network (Wifi/3G) to effectively scan with Cloud Computing Technology!",
            "You should connect network (Wifi/3G) to effectively scan with Cloud Computing Technology!",
            "আপনি কার্যকরভাবে ক্লাউড কম্পিউটিং প্রযুক্তি দিয়ে স্ক্যান নেটওয়ার্ক ( Wifi/3G ) সংযোগ উচিত!",
            "당신은 효과적으로 클라우드 컴퓨팅 기술 로 스캔 네트워크 ( WIFI/3G )를 연결 한다 !",
            "يجب عليك الاتصال الشبكة ( WIFI/3G ) ل تفحص بشكل فعال مع تكنولوجيا الحوسبة السحابية !",
            "Anda harus menghubungkan jaringan (Wifi/3G) untuk secara efektif scan dengan Cloud Computing Technology!"
    };

    /**
     * Slot 0 asks to turn the connection on and rescan, which cloudNetworkHints does not. Slot 3
     * here is translated, whereas in cloudNetworkHints slot 3 repeats the English.
     */
    public static final String[] wifiRescanHints = {
            "Turn on Wifi/3G connection and rescan to have more effective scan with Cloud Computing Technology!",
            "Bật kết nối mạng (Wifi/3G) để quét hiệu quả hơn với Công nghệ điện toán đám mây!",
            "Turn on Wifi/3G connection and rescan to have more effective scan with Cloud Computing Technology!",
            "เปิดเชื่อมต่อWiFi/3Gและสแกนได้อย่างมีประสิทธิภาพมากก่วาด้วยการประมวลผลแบบก้อนเมฆ !",
            "WiFi/3G कनेक्शन चालू करें और क्लाउड कम्प्यूटिंग प्रौद्योगिकी के साथ और अधिक प्रभावी स्कैन की जाँच!",
            "WIFI/3G 연결 켜고 클라우드 컴퓨팅 기술과 효과적인 검색을 가지고 다시 검색!",
            "افتح اتصال WIFI/3G وإعادة فحص للحصول على فحص أكثر فعالية مع تكنولوجيا الحوسبة السحابية!",
            "Nyalakan koneksi WIFI /3G dan scan ulang untuk hasil lebih efektif dengan Tehnologi Cloud Computing!"
    };

    /**
     * Each entry is a complete, self-contained warning ending in an exclamation mark, so nothing
     * needs to be joined before or after it.
     */
    public static final String[] disablingHarmWarnings = {
            "Disabling might cause harm to your phone. You should not unselect this function!",
            "Vô hiệu hóa tính năng này có thể gây nguy hiểm cho điện thoại. Bạn không nên bỏ chọn tính năng này!",
            "Disabling might cause harm to your phone. You should not unselect this function!",
            "Disabling might cause harm to your phone. You should not unselect this function!",
            "নিষ্ক্রিয় আপনার ফোন থেকে ক্ষতির কারণ হতে পারে. আপনি এই ফাংশন সরিয়ে ফেলুন না করা উচিত !",
            "비활성화하면 휴대 전화 에 해를 입힐 수 있습니다. 이 기능 의 선택을 취소 하지 않아야합니다 !",
            "تعطيل قد يسبب ضررا ل هاتفك. يجب أن لا إلغاء تحديد هذه الوظيفة !",
            "Menonaktifkan mungkin menyebabkan kerusakan pada telepon Anda. Anda tidak harus batalkan fungsi ini!"
    };

    /**
     * Forms a pair with normalScanLabels: one names scanning with the cloud, the other scanning
     * without a connection. Both should be read at the same index so the two choices appear in one
     * language.
     */
    public static final String[] scanWithCloudLabels = {
            "Scan with cloud computing technology", "Quét với Công nghệ điện toán đám mây!", "Scan with cloud computing technology", "Scan with cloud computing technology",
            "মেঘ কম্পিউটিং প্রযুক্তি দিয়ে স্ক্যান করুন", "클라우드 컴퓨팅 기술로 스캔", "مسح مع تكنولوجيا الحوسبة السحابية", "Scan dengan teknologi komputasi awan"
    };

    /**
     * In slots 0 to 3 the separator is an en dash (U+2013), not a hyphen, while slot 1 uses a
     * hyphen. A string comparison against text typed with a plain hyphen will therefore not match
     * slot 0. Slot 3 also carries a trailing space that slot 0 does not.
     */
    public static final String[] normalScanLabels = {
            "Normal scan – no Internet connection", "Quét thường - không kết nối mạng", "Normal scan – no Internet connection", "Normal scan – no Internet connection ",
            "সাধারন স্ক্যান - কোন ইন্টারনেট সংযোগ", "일반 검색 - 인터넷에 연결 하지", "المسح العادية - أي اتصال إنترنت", "Pemindaian normal - tidak ada koneksi Internet"
    };

    /**
     * Slot 0 ends in a colon and a space, so a name can be appended directly: "Scanning: " +
     * "photo.jpg" gives "Scanning: photo.jpg".
     */
    public static final String[] scanningProgressLabels = {
            "Scanning: ", "Đang quét: ", "Scanning: ", "Scanning: ",
            "স্ক্যানিং :", "검색 :", "مسح :", "Scanning: "
    };

    /**
     * Each slot ends in an exclamation mark, with a space before it in most of them.
     */
    public static final String[] recommendationLabels = {
            "Recommendation !", "Khuyến cáo !", "Recommendation !", "Recommendation !",
            "সুপারিশ !", "추천!", "توصية !", "Rekomendasi !"
    };

    /**
     * Shares its English text with removedStatusLabels, but slot 1 differs between the two arrays,
     * so they cannot be swapped where Vietnamese is shown.
     */
    public static final String[] removedLabels = {
            "Removed", "Đã diệt", "Removed", "Removed",
            "অপসারিত", "제거", "إزالة", "Dihapus"
    };

    /**
     * Short mode label, translated in every slot except 2 and 3, which repeat the English.
     */
    public static final String[] partialScanLabels = {
            "Partial scan", "Quét từng phần", "Partial scan", "Partial scan",
            "আংশিক স্ক্যানের", "부분 스캔", "مسح جزئي", "Scan parsial"
    };

    /**
     * Slots 2 and 3 repeat the English label, like the other mode labels.
     */
    public static final String[] advancedScanLabels = {
            "Advanced scan", "Quét nâng cao", "Advanced scan", "Advanced scan",
            "উন্নত স্ক্যান", "고급 검색", "فحص متقدم", "Canggih pemindaian"
    };

    /**
     * Every entry is wrapped in parentheses, so it reads as an aside when placed after another
     * label. For example, advancedScanLabels[0] + " " + licensedUsersOnlyNotes[0] gives "Advanced
     * scan (licensed users only)".
     */
    public static final String[] licensedUsersOnlyNotes = {
            "(licensed users only)", "(cần bản quyền Pro)", "(licensed users only)", "(licensed users only)",
            "( লাইসেন্সকৃত ব্যবহারকারীদের জন্য শুধুমাত্র)", "( 허가 된 사용자 만 해당)", "( للمستخدمين المرخص لهم فقط)", "(Untuk pengguna berlisensi saja)"
    };

    /**
     * Target label. Slots 2 and 3 repeat the English text.
     */
    public static final String[] scanSdCardLabels = {
            "Scan SDCard", "Quét bộ nhớ ngoài", "Scan SDCard", "Scan SDCard",
            "স্ক্যান SDCard", "스캔 SDCard에", "مسح SD بطاقة", "Pindai SDcard"
    };

    /**
     * Companion target label, laid out the same way as scanSdCardLabels.
     */
    public static final String[] scanInstalledAppsLabels = {
            "Scan installed apps", "Quét ứng dụng đã cài đặt", "Scan installed apps", "Scan installed apps",
            "ইনস্টল Apps স্ক্যান করুন", "설치된 앱 을 스캔", "مسح تطبيقات مثبتة", "Memindai aplikasi diinstal"
    };

    /**
     * Each slot ends with a colon, so the text reads as a heading above a list of choices rather
     * than as a finished sentence.
     */
    public static final String[] chooseScanAreaPrompts = {
            "Choose the area you want to scan:", "Chọn một mục để thực hiện quét:", "Choose the area you want to scan:", "Choose the area you want to scan:",
            "আপনি স্ক্যান করতে চান এলাকা নির্বাচন করুন:", "스캔 할 영역 을 선택합니다 :", "اختيار المنطقة التي تريد مسح :", "Pilih area yang ingin Anda memindai:"
    };

    /**
     * Slots 4 to 7 are wrapped in parentheses while slots 0 to 3 are not, so spacing around this
     * note differs by language.
     */
    public static final String[] licenseForRemovalNotes = {
            "License your software for removal", "Cần bản quyền Pro để diệt", "License your software for removal", "License your software for removal",
            "( অপসারণের জন্য আপনার সফটওয়্যার লাইসেন্স )", "( 제거를위한 소프트웨어를 라이센스 )", "( رخصة البرنامج لإزالة )", "(Lisensi perangkat lunak untuk removal)"
    };

    /**
     * Every slot after 1 repeats the English label.
     */
    public static final String[] maliciousAppLabels = {
            "Malicious app", "Phần mềm độc hại", "Malicious app", "Malicious app",
            "Malicious app", "Malicious app", "Malicious app", "Malicious app", "Malicious app"
    };

    /**
     * Should be read at the same index as noLabels, so both dialog buttons appear in one language.
     * Slot 3 carries its own word here rather than the English fallback.
     */
    public static final String[] yesLabels = {
            "Yes", "Có", "Yes", "ตกลง",
            "হ্যাঁ", "예", "نعم", "Ya"
    };

    /**
     * Counterpart of yesLabels. Like yesLabels, slot 3 has its own wording.
     */
    public static final String[] noLabels = {
            "No", "Không", "No", "ยกเลิก",
            "না", "아니", "لا", "Tidak"
    };

    /**
     * A yes/no question, so it fits a dialog whose buttons come from yesLabels and noLabels at the
     * same index.
     */
    public static final String[] stopScanConfirmPrompts = {
            "Are you sure you want to stop the virus scan process ?",
            "Bạn muốn dừng quá trình quét virus ?",
            "Are you sure you want to stop the virus scan process ?",
            "คุณแน่ใจว่าจะหยุดการสแกนไวรัสหรือไม่?",
            "क्या आप वायरस स्कैन प्रक्रिया को रोकने के लिए चाहते हैं?",
            "당신은 바이러스 검사 프로세스를 중지 하시겠습니까?",
            "هل أنت متأكد  أنك تريد إيقاف عملية فحص الفيروسات؟",
            "Apakah anda ingin menghentikan proses scan virus?"
    };

    /**
     * Starts in lower case and ends with a period, so it reads as the tail of a longer sentence.
     * Slot 1 is the same closing clause that ends applicationIsVirusMessages[1],
     * eavesdropCallsMessages[1] and maliciousCodeFileMessages[1].
     */
    public static final String[] mustRemoveNotes = {
            "you must remove it.", "sẽ diệt sau khi quét xong.", "you must remove it.", "you must remove it.",
            "you must remove it.", "you must remove it.", "you must remove it.", "you must remove it !", "you must remove it."
    };

    /**
     * Capitalised form. infectedLowerLabels holds the lower-case form; the two differ only in
     * slots 0, 1 and 7, where the script has case.
     */
    public static final String[] infectedLabels = {
            "Infected", "Nhiễm", "Infected", "ตรวจพบการติดไวรัสชนิด",
            "আক্রান্ত", "감염", "المصابين", "Terinfeksi"
    };

    /**
     * Lower-case variant for use inside a sentence. Slots without letter case are identical to
     * infectedLabels.
     */
    public static final String[] infectedLowerLabels = {
            "infected", "nhiễm", "infected", "ตรวจพบการติดไวรัสชนิด",
            "আক্রান্ত", "감염", "المصابين", "terinfeksi"
    };

    /**
     * Parentheses are part of every entry, so a caller appending it after a name only needs a
     * separating space.
     */
    public static final String[] safeLabels = {
            "(Safe)", "(Phần mềm an toàn)", "(Safe)", "(Safe)",
            "( সেফ )", "( 안전 )", "( الآمن)", "(Aman)"
    };

    /**
     * Slot 1 is longer than the English: it ends with the same clause as mustRemoveNotes[1], so it
     * should not be combined with that note, or the clause would appear twice.
     */
    public static final String[] applicationIsVirusMessages = {
            "The application is a virus", "Corvale phát hiện phần mềm trên là virus, sẽ diệt sau khi quét xong.", "The application is a virus", "The application is a virus",
            "অ্যাপ্লিকেশনটি একটি ভাইরাস", "응용 프로그램은 바이러스", "التطبيق هو فيروس", "Aplikasi ini adalah virus"
    };

    /**
     * A softer verdict than applicationIsVirusMessages, with separate wording in every translated
     * slot. Slot 1 has no trailing removal clause.
     */
    public static final String[] bkavSuspectsVirusMessages = {
            "Corvale suspects the application is a virus", "Corvale nghi ngờ phần mềm trên là virus", "Corvale suspects the application is a virus", "Corvale suspects the application is a virus",
            "Corvale অ্যাপ্লিকেশনটি একটি ভাইরাস হল সন্দেহভাজন", "Corvale 는 응용 프로그램이바이러스 의심", "Corvale يشتبه التطبيق هو فيروس", "Corvale tersangka aplikasi adalah virus"
    };

    /**
     * Full sentence without terminal punctuation in slot 0, so a caller can add a period or place
     * it on its own line.
     */
    public static final String[] unofficialProviderMessages = {
            "The application has been installed from unofficial provider", "Corvale phát hiện phần mềm trên được cài đặt từ nguồn không đảm bảo", "The application has been installed from unofficial provider", "The application has been installed from unofficial provider",
            "অ্যাপ্লিকেশনটি বেসরকারী প্রদানকারীর থেকে ইনস্টল করা হয়েছে", "이 응용 프로그램은 비공식 업체 에서 설치 한", "تم تثبيت التطبيق من مزود غير رسمية", "Aplikasi telah diinstal dari penyedia resmi"
    };

    /**
     * As with applicationIsVirusMessages, slot 1 ends with the shared clause from
     * mustRemoveNotes[1].
     */
    public static final String[] eavesdropCallsMessages = {
            "The application has the ability to eavesdrop on your calls", "Phần mềm trên có khả năng nghe lén, sẽ diệt sau khi quét xong.", "The application has the ability to eavesdrop on your calls", "The application has the ability to eavesdrop on your calls",
            "অ্যাপ্লিকেশনের দ্বারা আপনাকে আপনার কল উপর আড়ি পেতে শোনা ক্ষমতা আছে", "이 응용 프로그램은 사용자의 통화 도청 할 수있는 능력을 가지고", "التطبيق لديه القدرة على التنصت على المكالمات", "Aplikasi ini memiliki kemampuan untuk menguping panggilan Anda"
    };

    /**
     * File-level counterpart of the application messages. Slot 1 again ends with the clause shared
     * with mustRemoveNotes[1].
     */
    public static final String[] maliciousCodeFileMessages = {
            "The file is a malicious code", "File trên chứa mã nguy hiểm, sẽ diệt sau khi quét xong.", "The file is a malicious code", "The file is a malicious code",
            "ফাইলটি একটি অনিষ্টকারী কোড হল", "이 파일은 악성 코드 입니다", "الملف هو الشيفرات الخبيثة", "File ini adalah kode berbahaya"
    };

    /**
     * Action label. Slots 2 and 3 repeat the English word.
     */
    public static final String[] disinfectLabels = {
            "Disinfect", "Diệt", "Disinfect", "Disinfect",
            "অপসারণ", "제거", "نزع", "Menghapus"
    };

    /**
     * Slot 3 has its own wording, unlike most labels where slot 3 repeats English.
     */
    public static final String[] reportLabels = {
            "Report", "Thông báo", "Report", "รายงาน",
            "প্রতিবেদন ", "보고서", "تقرير ", "Laporan"
    };

    /**
     * First of three fragments. noProLicensePrefixes[0] + uninstallSolutionTexts[0] +
     * allAboveSoftwaresTexts[0] gives "*If no Pro license: in some cases, you might take
     * contemporary solution by uninstalling all of the above softwares." The trailing space is
     * what separates it from the next fragment.
     */
    public static final String[] noProLicensePrefixes = {
            "*If no Pro license: in some cases, ",
            "*Nếu chưa có bản quyền Pro: trong một số trường hợp, ",
            "*If no Pro license: in some cases, ",
            "*If no Pro license: in some cases, ",
            "*If no Pro license: in some cases, ",
            "*If no Pro license: in some cases, ",
            "*If no Pro license: in some cases, ",
            "*If no Pro license: in some cases, "
    };

    /**
     * Middle fragment, with no leading or trailing space: the space before it comes from
     * noProLicensePrefixes and the one after from allAboveSoftwaresTexts. In slot 1 a word is
     * split across this entry and allAboveSoftwaresTexts[1], so the Vietnamese only forms whole
     * words when the fragments are joined in order with nothing between them.
     */
    public static final String[] uninstallSolutionTexts = {
            "you might take contemporary solution by uninstalling",
            "bạn có thể tạm thời xử lý bằng cách gỡ bỏ các phần",
            "you might take contemporary solution by uninstalling",
            "you might take contemporary solution by uninstalling",
            "* व्यावसायिक कॉपीराइट नहीं है: कुछ मामलों में,",
            "you might take contemporary solution by uninstalling",
            "you might take contemporary solution by uninstalling",
            "you might take contemporary solution by uninstalling"
    };

    /**
     * Closing fragment. Its leading space joins it to uninstallSolutionTexts, and it ends the
     * sentence with a period.
     */
    public static final String[] allAboveSoftwaresTexts = {
            " all of the above softwares.", " mềm nêu trên.", " all of the above softwares.", " all of the above softwares.",
            " all of the above softwares.", " all of the above softwares.", " all of the above softwares.", " all of the above softwares."
    };

    /**
     * Opens a second sentence. It ends with a colon and a space so youShouldUseTexts can follow
     * directly.
     */
    public static final String[] bkavRecommendsTexts = {
            "However, Corvale recommends: ", "Tuy nhiên Corvale khuyến cáo: ", "However, Corvale recommends: ", "However, Corvale recommends: ",
            "However, Corvale recommends: ", "However, Corvale recommends: ", "However, Corvale recommends: ", "However, Corvale recommends: "
    };

    /**
     * No trailing space, because licensedSoftwareProtectedTexts starts with one:
     * youShouldUseTexts[0] + licensedSoftwareProtectedTexts[0] gives "you should use licensed
     * software to be protected totally."
     */
    public static final String[] youShouldUseTexts = {
            "you should use", "bạn nên có", "you should use", "you should use",
            "you should use", "you should use", "you should use", "you should use"
    };

    /**
     * Closing fragment of the recommendation. The leading space supplies the gap after
     * youShouldUseTexts.
     */
    public static final String[] licensedSoftwareProtectedTexts = {
            " licensed software to be protected totally.",
            " bản quyền Pro để xử lý virus triệt để.",
            " licensed software to be protected totally.",
            " licensed software to be protected totally.",
            " licensed software to be protected totally.",
            " licensed software to be protected totally.",
            " licensed software to be protected totally.",
            " licensed software to be protected totally."
    };

    /**
     * Slots 2 to 6 fall back to the English word.
     */
    public static final String[] reliableLabels = {
            "Reliable", "Tin tưởng", "Reliable", "Reliable",
            "Reliable", "Reliable", "Reliable", "Insert to reliable apps list"
    };

    /**
     * Only slots 0 and 1 differ; every other slot repeats the English word.
     */
    public static final String[] cancelLabels = {
            "Cancel", "Đóng", "Cancel", "Cancel",
            "Cancel", "Cancel", "Cancel", "Cancel"
    };

    /**
     * This array and the four description arrays after it share the same English sentence in every
     * slot except 1. Choosing between them therefore changes the shown text only when the language
     * index is 1. Slot 1 here contains a "\n", so it spans two lines in any view that honours
     * newlines.
     */
    public static final String[] androidMalwareDescriptions = {
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "Ứng dụng là một loại mã độc trên hệ điều hành Android, đã được phân tích bởi nhóm bảo mật Corvale Mobile Security.\nCó khả năng đánh cắp thông tin, theo dõi người dùng hoặc tự động gửi tin nhắn tới đầu số tính phí.",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team"
    };

    /**
     * Slot 1 is a single sentence with no line break, unlike the other description arrays.
     */
    public static final String[] premiumSmsMalwareDescriptions = {
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "Ứng dụng có khả năng tự động gửi tin nhắn tới đầu số tính phí mà người sử dụng thiết bị không hề hay biết.",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team"
    };

    /**
     * Slot 1 contains "\n" after its first sentence, so the second sentence starts on a new line
     * where newlines are rendered.
     */
    public static final String[] lowTrustDescriptions = {
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "Ứng dụng có độ tín nhiệm thấp. \nCó khả năng theo dõi người dùng hoặc đánh cắp thông tin thiết bị.",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team"
    };

    /**
     * Slot 1 also breaks onto a second line with "\n"; every other slot is the shared English
     * description.
     */
    public static final String[] userTrackingDescriptions = {
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "Ứng dụng theo dõi người dùng \nĐánh cắp thông tin thiết bị, nghe lén cuộc gọi để gửi tới một địa chỉ máy chủ.",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team"
    };

    /**
     * Last of the description set. Slot 1 has no line break, and slots 0 and 2 to 7 are the shared
     * English sentence.
     */
    public static final String[] infoCollectionDescriptions = {
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "Ứng dụng thu thập thông tin người dùng, thông tin thiết bị, hiển thị quảng cáo và làm phiền người sử dụng.",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team",
            "This application is a kind of Android Malware which has been analysed by Corvale Mobile Security team"
    };

    /**
     * Ends in a question, so it suits a confirm dialog whose answers come from yesLabels and
     * noLabels at the same index.
     */
    public static final String[] alertSuppressConfirmations = {
            "Corvale Mobile Security will not alert this file, application in next virus scanning session. Are you sure about this?",
            "Corvale Mobile Security sẽ không cảnh báo file, ứng dụng này trong những lần quét tiếp theo. Bạn có chắc chắn tin tưởng file, ứng dụng này?",
            "Corvale Mobile Security will not alert this file, application in next virus scanning session. Are you sure about this?",
            "Corvale Mobile Security will not alert this file, application in next virus scanning session. Are you sure about this?",
            "Corvale Mobile Security will not alert this file, application in next virus scanning session. Are you sure about this?",
            "Corvale Mobile Security will not alert this file, application in next virus scanning session. Are you sure about this?",
            "Corvale Mobile Security will not alert this file, application in next virus scanning session. Are you sure about this?",
            "Corvale Mobile Security will not alert this file, application in next virus scanning session. Are you sure about this?"
    };

    /**
     * Trailing space lets a noun follow directly. removePromptTexts[0] + applicationWords[0] +
     * ignoreAppsListSuffixes[0] gives "Do you want to remove application from ignore apps list?".
     */
    public static final String[] removePromptTexts = {
            "Do you want to remove ", "Bạn muốn xóa ", "Do you want to remove ", "Do you want to remove ",
            "Do you want to remove ", "Do you want to remove ", "Do you want to remove ", "Do you want to remove "
    };

    /**
     * Identical in every slot, so the language index does not change the text but must still be in
     * range.
     */
    public static final String[] fileWords = {
            "file", "file", "file", "file", "file", "file", "file", "file"
    };

    /**
     * Noun choice for the remove prompt. Only slot 1 differs from the English word.
     */
    public static final String[] applicationWords = {
            "application", "ứng dụng", "application", "application", "application", "application", "application", "application"
    };

    /**
     * Leading space joins it to the noun from fileWords or applicationWords, and the question mark
     * ends the prompt.
     */
    public static final String[] ignoreAppsListSuffixes = {
            " from ignore apps list?",
            " khỏi danh sách bỏ qua cảnh báo?",
            " from ignore apps list?",
            " from ignore apps list?",
            " from ignore apps list?",
            " from ignore apps list?",
            " from ignore apps list?",
            " from ignore apps list?"
    };

    /**
     * Same English as removedLabels, but slot 1 uses different wording, so the two arrays are not
     * interchangeable.
     */
    public static final String[] removedStatusLabels = {
            "Removed", "Đã loại bỏ", "Removed", "Removed",
            "Removed", "Removed", "Removed", "Removed"
    };

    /**
     * Slot 1 uses the same phrase as inside ignoreAppsListSuffixes[1], capitalised, so the title
     * and the remove prompt name the list the same way.
     */
    public static final String[] ignoreAppsTitles = {
            "Ignore Apps", "Danh sách bỏ qua cảnh báo", "Ignore Apps", "Ignore Apps",
            "Ignore Apps", "Ignore Apps", "Ignore Apps", "Ignore Apps"
    };

    /**
     * Only slot 1 is translated; the others repeat "Back".
     */
    public static final String[] backLabels = {
            "Back", "Quay lại", "Back", "Back",
            "Back", "Back", "Back", "Back"
    };

    /**
     * Unlike the remove-prompt fragments, neither this nor toWords carries edge spaces, so any
     * caller joining them must add the separators itself.
     */
    public static final String[] insertedLabels = {
            "Inserted", "Đã thêm", "Inserted", "Inserted",
            "Inserted", "Inserted", "Inserted", "Inserted"
    };

    /**
     * Bare word with no spaces around it; see insertedLabels for how it has to be joined.
     */
    public static final String[] toWords = {
            "to", "vào", "to", "to",
            "to", "to", "to", "to"
    };

    /**
     * Title-style word. Only slot 1 differs from English.
     */
    public static final String[] noticeLabels = {
            "Notice", "Cảnh báo", "Notice", "Notice",
            "Notice", "Notice", "Notice", "Notice"
    };

    /**
     * Short word with the same layout: slot 1 translated, all other slots repeating the English
     * text.
     */
    public static final String[] reallyLabels = {
            "Really", "Chắc chắn", "Really", "Really",
            "Really", "Really", "Really", "Really"
    };
}
