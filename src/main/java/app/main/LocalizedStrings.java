package app.main;

/**
 * The texts of the main screen and the features it opens. Each array holds one text per language, indexed by
 * BkavApplication.languageIndex: English, Vietnamese, English, Thai, Bengali, Korean, Arabic, Indonesian.
 */
public final class LocalizedStrings {

    public static final String[] FileLabels = {
            "File", "Tệp", "File", "ไฟล์",
            "ফাইল", "파일", "ملف", "File"
    };

    public static final String[] RecommendationTitles = {
            "Recommendation", "Khuyến nghị", "Recommendation", "คำแนะนำ",
            "সুপারিশ", "권장 사항", "توصية", "Rekomendasi"
    };

    public static final String[] SkipLabels = {
            "Skip", "Bỏ qua", "Skip", "ข้าม",
            "এড়িয়ে যান", "건너뛰기", "تخطي", "Lewati"
    };

    public static final String[] accessibilityStepHints = {
            "Turn on the accessibility service of the app to detect adware as it runs.", "Hãy bật dịch vụ trợ năng của ứng dụng để phát hiện phần mềm quảng cáo khi chạy.", "Turn on the accessibility service of the app to detect adware as it runs.", "เปิดบริการการช่วยการเข้าถึงของแอปเพื่อตรวจจับแอดแวร์ขณะทำงาน",
            "অ্যাডওয়্যার শনাক্ত করতে অ্যাপের অ্যাক্সেসিবিলিটি পরিষেবা চালু করুন।", "실행 중인 애드웨어를 찾으려면 앱의 접근성 서비스를 켜십시오.", "شغّل خدمة إمكانية الوصول للتطبيق لاكتشاف برامج الإعلانات أثناء تشغيلها.", "Aktifkan layanan aksesibilitas aplikasi untuk mendeteksi adware saat berjalan."
    };

    public static final String[] accountCheckFailedMessages = {
            "Could not check your account. Please try again later.", "Không kiểm tra được tài khoản. Vui lòng thử lại sau.", "Could not check your account. Please try again later.", "ไม่สามารถตรวจสอบบัญชีได้ โปรดลองอีกครั้งภายหลัง",
            "আপনার অ্যাকাউন্ট যাচাই করা যায়নি। পরে আবার চেষ্টা করুন।", "계정을 확인할 수 없습니다. 나중에 다시 시도하십시오.", "تعذر التحقق من حسابك. حاول مرة أخرى لاحقًا.", "Tidak dapat memeriksa akun Anda. Coba lagi nanti."
    };

    public static final String[] accountRegisterFailedMessages = {
            "Account registration failed. Please register again.", "Đăng ký tài khoản không thành công. Vui lòng đăng ký lại.", "Account registration failed. Please register again.", "ลงทะเบียนบัญชีไม่สำเร็จ โปรดลงทะเบียนอีกครั้ง",
            "অ্যাকাউন্ট নিবন্ধন ব্যর্থ হয়েছে। আবার নিবন্ধন করুন।", "계정 등록에 실패했습니다. 다시 등록하십시오.", "فشل تسجيل الحساب. يرجى التسجيل مرة أخرى.", "Pendaftaran akun gagal. Silakan daftar lagi."
    };

    public static final String[] accountValidMessages = {
            "Your account is valid.", "Tài khoản của bạn hợp lệ.", "Your account is valid.", "บัญชีของคุณถูกต้อง",
            "আপনার অ্যাকাউন্ট বৈধ।", "계정이 유효합니다.", "حسابك صالح.", "Akun Anda valid."
    };

    public static final String[] activationProcessTitles = {
            "Activation", "Kích hoạt", "Activation", "การเปิดใช้งาน",
            "সক্রিয়করণ", "활성화", "التفعيل", "Aktivasi"
    };

    public static final String[] activationSuccessMessages = {
            "Activation completed.", "Kích hoạt thành công.", "Activation completed.", "เปิดใช้งานสำเร็จ",
            "সক্রিয়করণ সম্পন্ন হয়েছে।", "활성화가 완료되었습니다.", "اكتمل التفعيل.", "Aktivasi selesai."
    };

    public static final String[] activeStatusLabels = {
            "Activate", "Kích hoạt", "Activate", "เปิดใช้งาน",
            "সক্রিয় করুন", "활성화", "تفعيل", "Aktifkan"
    };

    public static final String[] addLabels = {
            "Add", "Thêm", "Add", "เพิ่ม",
            "যোগ করুন", "추가", "إضافة", "Tambah"
    };

    public static final String[] addNewRuleLabels = {
            "Tap Setting to add a new rule.", "Chạm Thiết lập để thêm luật mới.", "Tap Setting to add a new rule.", "แตะตั้งค่าเพื่อเพิ่มกฎใหม่",
            "নতুন নিয়ম যোগ করতে সেটিং চাপুন।", "새 규칙을 추가하려면 설정을 누르십시오.", "اضغط الإعداد لإضافة قاعدة جديدة.", "Ketuk Pengaturan untuk menambah aturan baru."
    };

    public static final String[] addedToBlacklistMessages = {
            "The number was added to the blacklist.", "Số đã được thêm vào danh sách đen.", "The number was added to the blacklist.", "เพิ่มหมายเลขในบัญชีดำแล้ว",
            "নম্বরটি কালো তালিকায় যোগ হয়েছে।", "번호가 차단 목록에 추가되었습니다.", "تمت إضافة الرقم إلى القائمة السوداء.", "Nomor ditambahkan ke daftar hitam."
    };

    public static final String[] addedToBlockedWordListMessages = {
            "The word was added to the blocked words.", "Từ khóa đã được thêm vào danh sách chặn.", "The word was added to the blocked words.", "เพิ่มคำในรายการคำที่บล็อกแล้ว",
            "শব্দটি ব্লক তালিকায় যোগ হয়েছে।", "단어가 차단 단어 목록에 추가되었습니다.", "تمت إضافة الكلمة إلى الكلمات المحظورة.", "Kata ditambahkan ke daftar kata yang diblokir."
    };

    public static final String[] addedToWhitelistMessages = {
            "The number was added to the whitelist.", "Số đã được thêm vào danh sách trắng.", "The number was added to the whitelist.", "เพิ่มหมายเลขในบัญชีขาวแล้ว",
            "নম্বরটি সাদা তালিকায় যোগ হয়েছে।", "번호가 허용 목록에 추가되었습니다.", "تمت إضافة الرقم إلى القائمة البيضاء.", "Nomor ditambahkan ke daftar putih."
    };

    public static final String[] addressLabels = {
            "Address", "Địa chỉ", "Address", "ที่อยู่",
            "ঠিকানা", "주소", "العنوان", "Alamat"
    };

    public static final String[] addressLabels2 = {
            "Address:", "Địa chỉ:", "Address:", "ที่อยู่:",
            "ঠিকানা:", "주소:", "العنوان:", "Alamat:"
    };

    public static final String[] allDataWipedMessages = {
            "All data on the phone has been wiped.", "Toàn bộ dữ liệu trên máy đã bị xóa.", "All data on the phone has been wiped.", "ข้อมูลทั้งหมดในโทรศัพท์ถูกลบแล้ว",
            "ফোনের সব ডেটা মুছে ফেলা হয়েছে।", "휴대폰의 모든 데이터가 삭제되었습니다.", "تم مسح جميع بيانات الهاتف.", "Semua data di ponsel telah dihapus."
    };

    public static final String[] amMarkers = {
            "AM", "SA", "AM", "AM",
            "AM", "오전", "ص", "AM"
    };

    public static final String[] atConnectors = {
            " at ", " lúc ", " at ", " เวลา ",
            " সময় ", " 시각 ", " في ", " pada "
    };

    public static final String[] authFailedMessages = {
            "Authentication failed.", "Xác thực không thành công.", "Authentication failed.", "การยืนยันตัวตนล้มเหลว",
            "প্রমাণীকরণ ব্যর্থ হয়েছে।", "인증에 실패했습니다.", "فشلت المصادقة.", "Autentikasi gagal."
    };

    public static final String[] authenticatingMessages = {
            "Authenticating...", "Đang xác thực...", "Authenticating...", "กำลังยืนยันตัวตน...",
            "প্রমাণীকরণ হচ্ছে...", "인증 중...", "جارٍ المصادقة...", "Mengautentikasi..."
    };

    public static final String[] autoProtectTitles = {
            "Auto Protection", "Tự động bảo vệ", "Auto Protection", "การป้องกันอัตโนมัติ",
            "অটো সুরক্ষা", "자동 보호", "الحماية التلقائية", "Perlindungan Otomatis"
    };

    public static final String[] autoProtectTitles2 = {
            "Auto protection", "Tự động bảo vệ", "Auto protection", "การป้องกันอัตโนมัติ",
            "অটো সুরক্ষা", "자동 보호", "الحماية التلقائية", "Perlindungan otomatis"
    };

    public static final String[] backupFolderLabel = {
            "Saved in: ", "Lưu tại: ", "Saved in: ", "บันทึกที่: ",
            "সংরক্ষিত: ", "저장 위치: ", "حُفظ في: ", "Disimpan di: "
    };

    public static final String[] backupLatestOnlyHints = {
            "Only the latest backup is kept.", "Chỉ giữ bản sao lưu mới nhất.", "Only the latest backup is kept.", "เก็บเฉพาะข้อมูลสำรองล่าสุด",
            "শুধু সর্বশেষ ব্যাকআপ রাখা হয়।", "최신 백업만 보관됩니다.", "يتم الاحتفاظ بأحدث نسخة احتياطية فقط.", "Hanya cadangan terbaru yang disimpan."
    };

    public static final String[] backupReminderMessage = {
            "It is time to back up your data.", "Đã đến lúc sao lưu dữ liệu của bạn.", "It is time to back up your data.", "ถึงเวลาสำรองข้อมูลของคุณแล้ว",
            "আপনার ডেটা ব্যাকআপ করার সময় হয়েছে।", "데이터를 백업할 시간입니다.", "حان وقت نسخ بياناتك احتياطيًا.", "Saatnya mencadangkan data Anda."
    };

    public static final String[] bkavDetectionMessages = {
            "Malware was detected on your phone.", "Phát hiện phần mềm độc hại trên máy.", "Malware was detected on your phone.", "ตรวจพบมัลแวร์ในโทรศัพท์ของคุณ",
            "আপনার ফোনে ম্যালওয়্যার পাওয়া গেছে।", "휴대폰에서 악성 코드가 발견되었습니다.", "تم اكتشاف برامج ضارة على هاتفك.", "Malware terdeteksi di ponsel Anda."
    };

    public static final String[] blackListDuplicateMessages = {
            "The number is already in the blacklist.", "Số đã có trong danh sách đen.", "The number is already in the blacklist.", "หมายเลขนี้อยู่ในบัญชีดำแล้ว",
            "নম্বরটি আগে থেকেই কালো তালিকায় আছে।", "번호가 이미 차단 목록에 있습니다.", "الرقم موجود بالفعل في القائمة السوداء.", "Nomor sudah ada di daftar hitam."
    };

    public static final String[] blacklistRemoveHints = {
            "Tap a number to remove it from the blacklist.", "Chạm vào số để xóa khỏi danh sách đen.", "Tap a number to remove it from the blacklist.", "แตะหมายเลขเพื่อลบออกจากบัญชีดำ",
            "কালো তালিকা থেকে সরাতে নম্বরে চাপুন।", "차단 목록에서 삭제하려면 번호를 누르십시오.", "اضغط على رقم لإزالته من القائمة السوداء.", "Ketuk nomor untuk menghapusnya dari daftar hitam."
    };

    public static final String[] blockCallFromPrefixes = {
            "Block calls from ", "Chặn cuộc gọi từ ", "Block calls from ", "บล็อกสายจาก ",
            "কল ব্লক করুন: ", "다음 번호의 전화 차단: ", "حظر المكالمات من ", "Blokir panggilan dari "
    };

    public static final String[] blockCallLabels2 = {
            "Block calls", "Chặn cuộc gọi", "Block calls", "บล็อกสาย",
            "কল ব্লক", "전화 차단", "حظر المكالمات", "Blokir panggilan"
    };

    public static final String[] blockInDayLabels = {
            "Block during the day", "Chặn trong ngày", "Block during the day", "บล็อกระหว่างวัน",
            "দিনের মধ্যে ব্লক", "하루 중 차단", "الحظر خلال اليوم", "Blokir pada siang hari"
    };

    public static final String[] blockOtherFromPrefixes = {
            "Block messages from ", "Chặn tin nhắn từ ", "Block messages from ", "บล็อกข้อความจาก ",
            "বার্তা ব্লক করুন: ", "다음 번호의 메시지 차단: ", "حظر الرسائل من ", "Blokir pesan dari "
    };

    public static final String[] blockOttMessages = {
            "Your licence has expired. Buy a licence to keep your phone protected.", "Bản quyền đã hết hạn. Hãy mua bản quyền để tiếp tục bảo vệ máy.", "Your licence has expired. Buy a licence to keep your phone protected.", "ใบอนุญาตหมดอายุแล้ว ซื้อใบอนุญาตเพื่อปกป้องโทรศัพท์ต่อ",
            "আপনার লাইসেন্সের মেয়াদ শেষ। সুরক্ষা চালু রাখতে লাইসেন্স কিনুন।", "라이선스가 만료되었습니다. 보호를 계속하려면 라이선스를 구입하십시오.", "انتهت صلاحية ترخيصك. اشترِ ترخيصًا لمواصلة حماية هاتفك.", "Lisensi Anda telah kedaluwarsa. Beli lisensi agar ponsel tetap terlindungi."
    };

    public static final String[] blockPhishingDescriptions = {
            "Block phishing and malicious websites", "Chặn trang web lừa đảo và độc hại", "Block phishing and malicious websites", "บล็อกเว็บไซต์ฟิชชิ่งและเว็บไซต์อันตราย",
            "ফিশিং ও ক্ষতিকর ওয়েবসাইট ব্লক করুন", "피싱 및 악성 웹사이트 차단", "حظر مواقع التصيد والمواقع الضارة", "Blokir situs phishing dan berbahaya"
    };

    public static final String[] blockSmsAndCallLabels = {
            "Block calls and messages", "Chặn cuộc gọi và tin nhắn", "Block calls and messages", "บล็อกสายและข้อความ",
            "কল ও বার্তা ব্লক", "전화 및 메시지 차단", "حظر المكالمات والرسائل", "Blokir panggilan dan pesan"
    };

    public static final String[] blockSmsLabels2 = {
            "Block messages", "Chặn tin nhắn", "Block messages", "บล็อกข้อความ",
            "বার্তা ব্লক", "메시지 차단", "حظر الرسائل", "Blokir pesan"
    };

    public static final String[] blockUntilNextDayLabels = {
            "Block until the next day", "Chặn đến ngày hôm sau", "Block until the next day", "บล็อกจนถึงวันถัดไป",
            "পরের দিন পর্যন্ত ব্লক", "다음 날까지 차단", "الحظر حتى اليوم التالي", "Blokir hingga hari berikutnya"
    };

    public static final String[] blockedDaysLabels = {
            "Days:", "Các ngày:", "Days:", "วัน:",
            "দিন:", "요일:", "الأيام:", "Hari:"
    };

    public static final String[] blockedPrefixes = {
            "Blocked: ", "Đã chặn: ", "Blocked: ", "บล็อกแล้ว: ",
            "ব্লক করা: ", "차단됨: ", "محظور: ", "Diblokir: "
    };

    public static final String[] blockedSuffix = {
            " blocked", " bị chặn", " blocked", " ถูกบล็อก",
            " ব্লক হয়েছে", " 차단됨", " محظورة", " diblokir"
    };

    public static final String[] blockedWordRemoveHints = {
            "Tap a word to remove it from the blocked words.", "Chạm vào từ khóa để xóa khỏi danh sách chặn.", "Tap a word to remove it from the blocked words.", "แตะคำเพื่อลบออกจากรายการคำที่บล็อก",
            "ব্লক তালিকা থেকে সরাতে শব্দে চাপুন।", "차단 단어에서 삭제하려면 단어를 누르십시오.", "اضغط على كلمة لإزالتها من الكلمات المحظورة.", "Ketuk kata untuk menghapusnya dari daftar kata yang diblokir."
    };

    public static final String[] buyOnlineLabels = {
            "Buy online", "Mua trực tuyến", "Buy online", "ซื้อออนไลน์",
            "অনলাইনে কিনুন", "온라인 구매", "الشراء عبر الإنترنت", "Beli online"
    };

    public static final String[] buyOnlineMessages = {
            "You can buy a licence online with your card.", "Bạn có thể mua bản quyền trực tuyến bằng thẻ.", "You can buy a licence online with your card.", "คุณสามารถซื้อใบอนุญาตออนไลน์ด้วยบัตรได้",
            "আপনি কার্ড দিয়ে অনলাইনে লাইসেন্স কিনতে পারেন।", "카드로 온라인에서 라이선스를 구입할 수 있습니다.", "يمكنك شراء ترخيص عبر الإنترنت ببطاقتك.", "Anda dapat membeli lisensi secara online dengan kartu."
    };

    public static final String[] buyOnlineTitles = {
            "Buy a licence", "Mua bản quyền", "Buy a licence", "ซื้อใบอนุญาต",
            "লাইসেন্স কিনুন", "라이선스 구입", "شراء ترخيص", "Beli lisensi"
    };

    public static final String[] callBlockedAtLabels = {
            "Call blocked at ", "Cuộc gọi bị chặn lúc ", "Call blocked at ", "สายถูกบล็อกเวลา ",
            "কল ব্লক হয়েছে: ", "전화 차단 시각: ", "تم حظر المكالمة في ", "Panggilan diblokir pada "
    };

    public static final String[] callBlockedMessages = {
            "A call was blocked.", "Một cuộc gọi đã bị chặn.", "A call was blocked.", "สายหนึ่งถูกบล็อก",
            "একটি কল ব্লক হয়েছে।", "전화 한 통이 차단되었습니다.", "تم حظر مكالمة.", "Sebuah panggilan diblokir."
    };

    public static final String[] callCountTexts = {
            "calls", "cuộc gọi", "calls", "สาย",
            "কল", "통화", "مكالمات", "panggilan"
    };

    public static final String[] callLogLabels = {
            "Call log", "Nhật ký cuộc gọi", "Call log", "ประวัติการโทร",
            "কল লগ", "통화 기록", "سجل المكالمات", "Log panggilan"
    };

    public static final String[] callLogsSuffixTexts = {
            " call logs", " nhật ký cuộc gọi", " call logs", " รายการโทร",
            " কল লগ", " 통화 기록", " سجلات مكالمات", " log panggilan"
    };

    public static final String[] callSupportMessages = {
            "Do you want to call the support line?", "Bạn có muốn gọi tổng đài hỗ trợ?", "Do you want to call the support line?", "คุณต้องการโทรหาฝ่ายสนับสนุนหรือไม่",
            "আপনি কি সহায়তা লাইনে কল করতে চান?", "고객 지원에 전화하시겠습니까?", "هل تريد الاتصال بخط الدعم؟", "Apakah Anda ingin menelepon layanan dukungan?"
    };

    public static final String[] cancelLabels = {
            "Cancel", "Hủy", "Cancel", "ยกเลิก",
            "বাতিল", "취소", "إلغاء", "Batal"
    };

    public static final String[] cancelLabels2 = {
            "Cancel", "Hủy", "Cancel", "ยกเลิก",
            "বাতিল", "취소", "إلغاء", "Batal"
    };

    public static final String[] cancelText = {
            "Cancel", "Hủy", "Cancel", "ยกเลิก",
            "বাতিল", "취소", "إلغاء", "Batal"
    };

    public static final String[] cancelTexts = {
            "Cancel", "Hủy", "Cancel", "ยกเลิก",
            "বাতিল", "취소", "إلغاء", "Batal"
    };

    public static final String[] cardDeliveryMessages = {
            "The scratch card will be delivered to your address.", "Thẻ cào sẽ được giao đến địa chỉ của bạn.", "The scratch card will be delivered to your address.", "บัตรเติมเงินจะถูกส่งไปยังที่อยู่ของคุณ",
            "স্ক্র্যাচ কার্ড আপনার ঠিকানায় পৌঁছে দেওয়া হবে।", "스크래치 카드가 주소로 배송됩니다.", "سيتم توصيل بطاقة الخدش إلى عنوانك.", "Kartu gosok akan dikirim ke alamat Anda."
    };

    public static final String[] changeLabels = {
            "Change", "Thay đổi", "Change", "เปลี่ยน",
            "পরিবর্তন", "변경", "تغيير", "Ubah"
    };

    public static final String[] changePasswordHotlineNotes = {
            "Call the hotline if you need help to change your password.", "Gọi tổng đài nếu bạn cần hỗ trợ đổi mật khẩu.", "Call the hotline if you need help to change your password.", "โทรสายด่วนหากต้องการความช่วยเหลือในการเปลี่ยนรหัสผ่าน",
            "পাসওয়ার্ড বদলাতে সাহায্য লাগলে হটলাইনে কল করুন।", "비밀번호 변경에 도움이 필요하면 상담 전화로 연락하십시오.", "اتصل بالخط الساخن إذا احتجت مساعدة لتغيير كلمة المرور.", "Hubungi hotline jika butuh bantuan mengubah kata sandi."
    };

    public static final String[] changePasswordIntlHotlineNotes = {
            "Outside the country, contact support by e-mail to change your password.", "Ở nước ngoài, hãy liên hệ hỗ trợ qua e-mail để đổi mật khẩu.", "Outside the country, contact support by e-mail to change your password.", "หากอยู่ต่างประเทศ ติดต่อฝ่ายสนับสนุนทางอีเมลเพื่อเปลี่ยนรหัสผ่าน",
            "দেশের বাইরে থাকলে পাসওয়ার্ড বদলাতে ই-মেইলে সহায়তায় যোগাযোগ করুন।", "해외에서는 이메일로 지원팀에 연락하여 비밀번호를 변경하십시오.", "خارج البلد، تواصل مع الدعم عبر البريد الإلكتروني لتغيير كلمة المرور.", "Di luar negeri, hubungi dukungan lewat e-mail untuk mengubah kata sandi."
    };

    public static final String[] changePasswordTitles = {
            "Change password", "Đổi mật khẩu", "Change password", "เปลี่ยนรหัสผ่าน",
            "পাসওয়ার্ড পরিবর্তন", "비밀번호 변경", "تغيير كلمة المرور", "Ubah kata sandi"
    };

    public static final String[] changingMessages = {
            "Changing...", "Đang thay đổi...", "Changing...", "กำลังเปลี่ยน...",
            "পরিবর্তন হচ্ছে...", "변경 중...", "جارٍ التغيير...", "Mengubah..."
    };

    public static final String[] checkBackupVersionLabels = {
            "Checking the backup version...", "Đang kiểm tra phiên bản sao lưu...", "Checking the backup version...", "กำลังตรวจสอบเวอร์ชันข้อมูลสำรอง...",
            "ব্যাকআপ সংস্করণ যাচাই হচ্ছে...", "백업 버전 확인 중...", "جارٍ التحقق من إصدار النسخة الاحتياطية...", "Memeriksa versi cadangan..."
    };

    public static final String[] checkingAccountMessages = {
            "Checking your account...", "Đang kiểm tra tài khoản...", "Checking your account...", "กำลังตรวจสอบบัญชี...",
            "অ্যাকাউন্ট যাচাই হচ্ছে...", "계정 확인 중...", "جارٍ التحقق من حسابك...", "Memeriksa akun Anda..."
    };

    public static final String[] checkingUpdatesMessages = {
            "Checking for updates...", "Đang kiểm tra cập nhật...", "Checking for updates...", "กำลังตรวจสอบการอัปเดต...",
            "আপডেট খোঁজা হচ্ছে...", "업데이트 확인 중...", "جارٍ البحث عن تحديثات...", "Memeriksa pembaruan..."
    };

    public static final String[] clearRecordTitles = {
            "Clear records", "Xóa nhật ký", "Clear records", "ล้างบันทึก",
            "রেকর্ড মুছুন", "기록 삭제", "مسح السجلات", "Hapus catatan"
    };

    public static final String[] clickContinueHints = {
            " Tap Continue to go on.", " Chạm Tiếp tục để tiếp tục.", " Tap Continue to go on.", " แตะดำเนินการต่อเพื่อไปต่อ",
            " চালিয়ে যেতে চালিয়ে যান চাপুন।", " 계속하려면 계속을 누르십시오.", " اضغط متابعة للاستمرار.", " Ketuk Lanjutkan untuk melanjutkan."
    };

    public static final String[] clickRuleToRemoveLabels = {
            "Tap a rule to remove it.", "Chạm vào luật để xóa.", "Tap a rule to remove it.", "แตะกฎเพื่อลบ",
            "সরাতে একটি নিয়মে চাপুন।", "삭제하려면 규칙을 누르십시오.", "اضغط على قاعدة لإزالتها.", "Ketuk aturan untuk menghapusnya."
    };

    public static final String[] compressDataLabels = {
            "Compressing data...", "Đang nén dữ liệu...", "Compressing data...", "กำลังบีบอัดข้อมูล...",
            "ডেটা সংকুচিত হচ্ছে...", "데이터 압축 중...", "جارٍ ضغط البيانات...", "Mengompresi data..."
    };

    public static final String[] connectionErrorMessages = {
            "Connection error. Please try again.", "Lỗi kết nối. Vui lòng thử lại.", "Connection error. Please try again.", "การเชื่อมต่อผิดพลาด โปรดลองอีกครั้ง",
            "সংযোগে ত্রুটি। আবার চেষ্টা করুন।", "연결 오류입니다. 다시 시도하십시오.", "خطأ في الاتصال. حاول مرة أخرى.", "Kesalahan koneksi. Coba lagi."
    };

    public static final String[] contactsEmptyMessage = {
            "No contacts.", "Không có danh bạ.", "No contacts.", "ไม่มีรายชื่อติดต่อ",
            "কোনো পরিচিতি নেই।", "연락처가 없습니다.", "لا توجد جهات اتصال.", "Tidak ada kontak."
    };

    public static final String[] contactsLabels = {
            "Contacts", "Danh bạ", "Contacts", "รายชื่อติดต่อ",
            "পরিচিতি", "연락처", "جهات الاتصال", "Kontak"
    };

    public static final String[] contactsSuffixTexts = {
            " contacts", " danh bạ", " contacts", " รายชื่อ",
            " পরিচিতি", " 연락처", " جهات اتصال", " kontak"
    };

    public static final String[] continueButtonLabels = {
            "Continue", "Tiếp tục", "Continue", "ดำเนินการต่อ",
            "চালিয়ে যান", "계속", "متابعة", "Lanjutkan"
    };

    public static final String[] continueLabels = {
            "Continue", "Tiếp tục", "Continue", "ดำเนินการต่อ",
            "চালিয়ে যান", "계속", "متابعة", "Lanjutkan"
    };

    public static final String[] customerNameLabels = {
            "Customer name:", "Tên khách hàng:", "Customer name:", "ชื่อลูกค้า:",
            "গ্রাহকের নাম:", "고객 이름:", "اسم العميل:", "Nama pelanggan:"
    };

    public static final String[] dataRecoveredMessages = {
            "Your data has been recovered.", "Dữ liệu của bạn đã được khôi phục.", "Your data has been recovered.", "กู้คืนข้อมูลของคุณแล้ว",
            "আপনার ডেটা পুনরুদ্ধার হয়েছে।", "데이터가 복구되었습니다.", "تم استرداد بياناتك.", "Data Anda telah dipulihkan."
    };

    public static final String[] daysLeftSuffixes = {
            " days left", " ngày còn lại", " days left", " วันที่เหลือ",
            " দিন বাকি", " 일 남음", " يوم متبقٍ", " hari tersisa"
    };

    public static final String[] daysSuffixes = {
            " days", " ngày", " days", " วัน",
            " দিন", " 일", " أيام", " hari"
    };

    public static final String[] decompressDataLabels = {
            "Decompressing data...", "Đang giải nén dữ liệu...", "Decompressing data...", "กำลังขยายข้อมูล...",
            "ডেটা খোলা হচ্ছে...", "데이터 압축 해제 중...", "جارٍ فك ضغط البيانات...", "Mendekompresi data..."
    };

    public static final String[] deleteDiaryLabels = {
            "Delete all entries of the diary?", "Xóa toàn bộ nhật ký?", "Delete all entries of the diary?", "ลบรายการทั้งหมดในบันทึกหรือไม่",
            "ডায়েরির সব এন্ট্রি মুছবেন?", "기록의 모든 항목을 삭제하시겠습니까?", "حذف كل إدخالات السجل؟", "Hapus semua entri catatan?"
    };

    public static final String[] deleteTexts = {
            "Delete", "Xóa", "Delete", "ลบ",
            "মুছুন", "삭제", "حذف", "Hapus"
    };

    public static final String[] detectTitles = {
            "Detected", "Phát hiện", "Detected", "ตรวจพบ",
            "শনাক্ত", "탐지됨", "تم الاكتشاف", "Terdeteksi"
    };

    public static final String[] detectionMessages = {
            "threats were detected", "mối nguy hiểm được phát hiện", "threats were detected", "ตรวจพบภัยคุกคาม",
            "হুমকি শনাক্ত হয়েছে", "위협이 탐지되었습니다", "تم اكتشاف تهديدات", "ancaman terdeteksi"
    };

    public static final String[] editButtonLabels = {
            "Edit", "Sửa", "Edit", "แก้ไข",
            "সম্পাদনা", "편집", "تعديل", "Ubah"
    };

    public static final String[] emailChangedMessages = {
            "Your e-mail address has been changed.", "Địa chỉ e-mail đã được thay đổi.", "Your e-mail address has been changed.", "เปลี่ยนที่อยู่อีเมลแล้ว",
            "আপনার ই-মেইল ঠিকানা পরিবর্তিত হয়েছে।", "이메일 주소가 변경되었습니다.", "تم تغيير عنوان بريدك الإلكتروني.", "Alamat e-mail Anda telah diubah."
    };

    public static final String[] emailHints = {
            "Your e-mail", "E-mail của bạn", "Your e-mail", "อีเมลของคุณ",
            "আপনার ই-মেইল", "이메일", "بريدك الإلكتروني", "E-mail Anda"
    };

    public static final String[] emailLabels2 = {
            "E-mail", "E-mail", "E-mail", "อีเมล",
            "ই-মেইল", "이메일", "البريد الإلكتروني", "E-mail"
    };

    public static final String[] emailLabels3 = {
            "E-mail:", "E-mail:", "E-mail:", "อีเมล:",
            "ই-মেইল:", "이메일:", "البريد الإلكتروني:", "E-mail:"
    };

    public static final String[] emptyAccountNameMessages = {
            "Please enter your name.", "Vui lòng nhập tên của bạn.", "Please enter your name.", "โปรดป้อนชื่อของคุณ",
            "আপনার নাম লিখুন।", "이름을 입력하십시오.", "يرجى إدخال اسمك.", "Silakan masukkan nama Anda."
    };

    public static final String[] emptyConfirmPasswordMessages = {
            "Please enter the password again.", "Vui lòng nhập lại mật khẩu.", "Please enter the password again.", "โปรดป้อนรหัสผ่านอีกครั้ง",
            "পাসওয়ার্ডটি আবার লিখুন।", "비밀번호를 다시 입력하십시오.", "يرجى إدخال كلمة المرور مرة أخرى.", "Silakan masukkan kata sandi lagi."
    };

    public static final String[] emptyListTexts = {
            "The list is empty.", "Danh sách trống.", "The list is empty.", "รายการว่างเปล่า",
            "তালিকা খালি।", "목록이 비어 있습니다.", "القائمة فارغة.", "Daftar kosong."
    };

    public static final String[] emptyNumberMessage = {
            "Please enter a phone number.", "Vui lòng nhập số điện thoại.", "Please enter a phone number.", "โปรดป้อนหมายเลขโทรศัพท์",
            "একটি ফোন নম্বর লিখুন।", "전화번호를 입력하십시오.", "يرجى إدخال رقم هاتف.", "Silakan masukkan nomor telepon."
    };

    public static final String[] emptyPasswordMessages = {
            "Please enter a password.", "Vui lòng nhập mật khẩu.", "Please enter a password.", "โปรดป้อนรหัสผ่าน",
            "একটি পাসওয়ার্ড লিখুন।", "비밀번호를 입력하십시오.", "يرجى إدخال كلمة مرور.", "Silakan masukkan kata sandi."
    };

    public static final String[] endLabels = {
            "End", "Kết thúc", "End", "สิ้นสุด",
            "শেষ", "종료", "النهاية", "Selesai"
    };

    public static final String[] enterPasswordMessages = {
            "Enter your password", "Nhập mật khẩu của bạn", "Enter your password", "ป้อนรหัสผ่านของคุณ",
            "আপনার পাসওয়ার্ড লিখুন", "비밀번호를 입력하십시오", "أدخل كلمة المرور", "Masukkan kata sandi Anda"
    };

    public static final String[] eulaTitles = {
            "End user licence agreement", "Thỏa thuận bản quyền người dùng", "End user licence agreement", "ข้อตกลงการอนุญาตใช้งาน",
            "ব্যবহারকারী লাইসেন্স চুক্তি", "최종 사용자 라이선스 계약", "اتفاقية ترخيص المستخدم", "Perjanjian lisensi pengguna"
    };

    public static final String[] eulaUrls = {
            "http://downloads.example/eula_e.txt", "http://downloads.example/eula_v.txt", "http://downloads.example/eula_e.txt", "http://downloads.example/eula_e.txt",
            "http://downloads.example/eula_e.txt", "http://downloads.example/eula_e.txt", "http://downloads.example/eula_e.txt", "http://downloads.example/eula_e.txt"
    };

    public static final String[] exceptContactNumbersLabels = {
            "except numbers in contacts", "trừ số trong danh bạ", "except numbers in contacts", "ยกเว้นหมายเลขในรายชื่อติดต่อ",
            "পরিচিতির নম্বর বাদে", "연락처의 번호 제외", "باستثناء أرقام جهات الاتصال", "kecuali nomor di kontak"
    };

    public static final String[] failedMessages = {
            "Failed.", "Không thành công.", "Failed.", "ไม่สำเร็จ",
            "ব্যর্থ হয়েছে।", "실패했습니다.", "فشل.", "Gagal."
    };

    public static final String[] failureMessage = {
            "Failed.", "Không thành công.", "Failed.", "ไม่สำเร็จ",
            "ব্যর্থ হয়েছে।", "실패했습니다.", "فشل.", "Gagal."
    };

    public static final String[] fetchInfoTexts = {
            "Getting information...", "Đang lấy thông tin...", "Getting information...", "กำลังดึงข้อมูล...",
            "তথ্য আনা হচ্ছে...", "정보를 가져오는 중...", "جارٍ جلب المعلومات...", "Mengambil informasi..."
    };

    public static final String[] forgotPasswordLabels = {
            "Forgot password", "Quên mật khẩu", "Forgot password", "ลืมรหัสผ่าน",
            "পাসওয়ার্ড ভুলে গেছেন", "비밀번호 찾기", "نسيت كلمة المرور", "Lupa kata sandi"
    };

    public static final String[] friday = {
            "Friday", "Thứ Sáu", "Friday", "วันศุกร์",
            "শুক্রবার", "금요일", "الجمعة", "Jumat"
    };

    public static final String[] fridayShort = {
            "Fri", "T6", "Fri", "ศ.",
            "শুক্র", "금", "جمعة", "Jum"
    };

    public static final String[] fromBlacklistMessages = {
            " from the blacklist?", " khỏi danh sách đen?", " from the blacklist?", " ออกจากบัญชีดำหรือไม่",
            " কালো তালিকা থেকে?", " 을(를) 차단 목록에서?", " من القائمة السوداء؟", " dari daftar hitam?"
    };

    public static final String[] fromBlockedWordListMessages = {
            " from the blocked words?", " khỏi danh sách từ khóa chặn?", " from the blocked words?", " ออกจากรายการคำที่บล็อกหรือไม่",
            " ব্লক শব্দ তালিকা থেকে?", " 을(를) 차단 단어에서?", " من الكلمات المحظورة؟", " dari daftar kata yang diblokir?"
    };

    public static final String[] fromListLabels = {
            "Remove from the list", "Xóa khỏi danh sách", "Remove from the list", "ลบออกจากรายการ",
            "তালিকা থেকে সরান", "목록에서 삭제", "إزالة من القائمة", "Hapus dari daftar"
    };

    public static final String[] fromWhitelistMessages = {
            " from the whitelist?", " khỏi danh sách trắng?", " from the whitelist?", " ออกจากบัญชีขาวหรือไม่",
            " সাদা তালিকা থেকে?", " 을(를) 허용 목록에서?", " من القائمة البيضاء؟", " dari daftar putih?"
    };

    public static final String[] hintLabelC = {
            "Please choose at least one item.", "Vui lòng chọn ít nhất một mục.", "Please choose at least one item.", "โปรดเลือกอย่างน้อยหนึ่งรายการ",
            "অন্তত একটি আইটেম বেছে নিন।", "하나 이상 선택하십시오.", "يرجى اختيار عنصر واحد على الأقل.", "Pilih setidaknya satu item."
    };

    public static final String[] includeContactsOptions = {
            "including numbers in contacts", "kể cả số trong danh bạ", "including numbers in contacts", "รวมหมายเลขในรายชื่อติดต่อ",
            "পরিচিতির নম্বরসহ", "연락처의 번호 포함", "بما في ذلك أرقام جهات الاتصال", "termasuk nomor di kontak"
    };

    public static final String[] infectedLabels = {
            "Infected", "Nhiễm", "Infected", "ติดเชื้อ",
            "সংক্রমিত", "감염됨", "مصاب", "Terinfeksi"
    };

    public static final String[] insertFromCallLogsLabels = {
            "Add from call log", "Thêm từ nhật ký cuộc gọi", "Add from call log", "เพิ่มจากประวัติการโทร",
            "কল লগ থেকে যোগ করুন", "통화 기록에서 추가", "إضافة من سجل المكالمات", "Tambah dari log panggilan"
    };

    public static final String[] insertFromContactsLabels = {
            "Add from contacts", "Thêm từ danh bạ", "Add from contacts", "เพิ่มจากรายชื่อติดต่อ",
            "পরিচিতি থেকে যোগ করুন", "연락처에서 추가", "إضافة من جهات الاتصال", "Tambah dari kontak"
    };

    public static final String[] insertFromSmsLabels = {
            "Add from messages", "Thêm từ tin nhắn", "Add from messages", "เพิ่มจากข้อความ",
            "বার্তা থেকে যোগ করুন", "메시지에서 추가", "إضافة من الرسائل", "Tambah dari pesan"
    };

    public static final String[] insertSimMessage = {
            "Please insert a SIM card.", "Vui lòng lắp thẻ SIM.", "Please insert a SIM card.", "โปรดใส่ซิมการ์ด",
            "একটি সিম কার্ড ঢোকান।", "SIM 카드를 넣으십시오.", "يرجى إدخال بطاقة SIM.", "Silakan masukkan kartu SIM."
    };

    public static final String[] installBtalkLicenseMessages = {
            "Install <b>BTalk</b> and invite friends to get a free licence.", "Cài <b>BTalk</b> và mời bạn bè để nhận bản quyền miễn phí.", "Install <b>BTalk</b> and invite friends to get a free licence.", "ติดตั้ง <b>BTalk</b> และเชิญเพื่อนเพื่อรับใบอนุญาตฟรี",
            "<b>BTalk</b> ইনস্টল করুন এবং বন্ধুদের আমন্ত্রণ জানিয়ে বিনামূল্যে লাইসেন্স পান।", "<b>BTalk</b>를 설치하고 친구를 초대하여 무료 라이선스를 받으십시오.", "ثبّت <b>BTalk</b> وادعُ أصدقاءك للحصول على ترخيص مجاني.", "Pasang <b>BTalk</b> dan undang teman untuk mendapat lisensi gratis."
    };

    public static final String[] invalidKeyMessages = {
            "The activation key is not valid.", "Mã kích hoạt không hợp lệ.", "The activation key is not valid.", "คีย์เปิดใช้งานไม่ถูกต้อง",
            "সক্রিয়করণ কী বৈধ নয়।", "활성화 키가 유효하지 않습니다.", "مفتاح التفعيل غير صالح.", "Kunci aktivasi tidak valid."
    };

    public static final String[] invalidLicenseMessages = {
            "The licence key is not valid.", "Mã bản quyền không hợp lệ.", "The licence key is not valid.", "คีย์ใบอนุญาตไม่ถูกต้อง",
            "লাইসেন্স কী বৈধ নয়।", "라이선스 키가 유효하지 않습니다.", "مفتاح الترخيص غير صالح.", "Kunci lisensi tidak valid."
    };

    public static final String[] invalidPasswordMessages = {
            "This password is too easy to guess. Please choose another.", "Mật khẩu quá dễ đoán. Vui lòng chọn mật khẩu khác.", "This password is too easy to guess. Please choose another.", "รหัสผ่านนี้เดาง่ายเกินไป โปรดเลือกรหัสอื่น",
            "এই পাসওয়ার্ড অনুমান করা খুব সহজ। অন্যটি বেছে নিন।", "너무 쉬운 비밀번호입니다. 다른 비밀번호를 선택하십시오.", "كلمة المرور هذه سهلة التخمين. اختر أخرى.", "Kata sandi ini terlalu mudah ditebak. Pilih yang lain."
    };

    public static final String[] licenseByMonth = {
            "Monthly licence", "Bản quyền theo tháng", "Monthly licence", "ใบอนุญาตรายเดือน",
            "মাসিক লাইসেন্স", "월간 라이선스", "ترخيص شهري", "Lisensi bulanan"
    };

    public static final String[] licenseByYear = {
            "Yearly licence", "Bản quyền theo năm", "Yearly licence", "ใบอนุญาตรายปี",
            "বার্ষিক লাইসেন্স", "연간 라이선스", "ترخيص سنوي", "Lisensi tahunan"
    };

    public static final String[] licenseNotes = {
            "Your licence has expired. Buy a licence to keep all protection features.", "Bản quyền của bạn đã hết hạn. Hãy mua bản quyền để dùng đủ tính năng bảo vệ.", "Your licence has expired. Buy a licence to keep all protection features.", "ใบอนุญาตของคุณหมดอายุ ซื้อใบอนุญาตเพื่อใช้คุณสมบัติป้องกันทั้งหมด",
            "আপনার লাইসেন্সের মেয়াদ শেষ। সব সুরক্ষা সুবিধা রাখতে লাইসেন্স কিনুন।", "라이선스가 만료되었습니다. 모든 보호 기능을 쓰려면 라이선스를 구입하십시오.", "انتهت صلاحية ترخيصك. اشترِ ترخيصًا للاحتفاظ بكل ميزات الحماية.", "Lisensi Anda kedaluwarsa. Beli lisensi untuk semua fitur perlindungan."
    };

    public static final String[] licensePurchaseMessages = {
            "Buy a licence to use this feature.", "Mua bản quyền để dùng tính năng này.", "Buy a licence to use this feature.", "ซื้อใบอนุญาตเพื่อใช้คุณสมบัตินี้",
            "এই সুবিধা ব্যবহার করতে লাইসেন্স কিনুন।", "이 기능을 사용하려면 라이선스를 구입하십시오.", "اشترِ ترخيصًا لاستخدام هذه الميزة.", "Beli lisensi untuk memakai fitur ini."
    };

    public static final String[] licenseRegisteredTexts = {
            "Your licence has been registered.", "Bản quyền đã được đăng ký.", "Your licence has been registered.", "ลงทะเบียนใบอนุญาตแล้ว",
            "আপনার লাইসেন্স নিবন্ধিত হয়েছে।", "라이선스가 등록되었습니다.", "تم تسجيل ترخيصك.", "Lisensi Anda telah terdaftar."
    };

    public static final String[] licenseSubscriptionPromo = {
            "Subscribe to a licence and pay monthly.", "Đăng ký bản quyền và trả phí hàng tháng.", "Subscribe to a licence and pay monthly.", "สมัครใบอนุญาตและชำระรายเดือน",
            "লাইসেন্সে সাবস্ক্রাইব করুন এবং মাসিক পরিশোধ করুন।", "라이선스를 구독하고 매월 결제하십시오.", "اشترك في ترخيص وادفع شهريًا.", "Berlangganan lisensi dan bayar bulanan."
    };

    public static final String[] licenseTitleLong = {
            "Licence", "Bản quyền", "Licence", "ใบอนุญาต",
            "লাইসেন্স", "라이선스", "الترخيص", "Lisensi"
    };

    public static final String[] locationTrackingTitles = {
            "Location of the phone", "Vị trí của máy", "Location of the phone", "ตำแหน่งของโทรศัพท์",
            "ফোনের অবস্থান", "휴대폰 위치", "موقع الهاتف", "Lokasi ponsel"
    };

    public static final String[] logFileMissingTexts = {
            "There is no log file to send.", "Không có file nhật ký để gửi.", "There is no log file to send.", "ไม่มีไฟล์บันทึกที่จะส่ง",
            "পাঠানোর মতো কোনো লগ ফাইল নেই।", "보낼 로그 파일이 없습니다.", "لا يوجد ملف سجل لإرساله.", "Tidak ada file log untuk dikirim."
    };

    public static final String[] logSentFailedTexts = {
            "The log could not be sent.", "Không gửi được nhật ký.", "The log could not be sent.", "ส่งบันทึกไม่สำเร็จ",
            "লগ পাঠানো যায়নি।", "로그를 보내지 못했습니다.", "تعذر إرسال السجل.", "Log tidak dapat dikirim."
    };

    public static final String[] logSentSuccessTexts = {
            "The log has been sent. Thank you.", "Đã gửi nhật ký. Cảm ơn bạn.", "The log has been sent. Thank you.", "ส่งบันทึกแล้ว ขอบคุณ",
            "লগ পাঠানো হয়েছে। ধন্যবাদ।", "로그를 보냈습니다. 감사합니다.", "تم إرسال السجل. شكرًا لك.", "Log telah dikirim. Terima kasih."
    };

    public static final String[] loggingInMessages = {
            "Logging in...", "Đang đăng nhập...", "Logging in...", "กำลังเข้าสู่ระบบ...",
            "লগ ইন হচ্ছে...", "로그인 중...", "جارٍ تسجيل الدخول...", "Sedang masuk..."
    };

    public static final String[] loginBeforeBackupMessages = {
            "Please log in before backing up to the server.", "Vui lòng đăng nhập trước khi sao lưu lên máy chủ.", "Please log in before backing up to the server.", "โปรดเข้าสู่ระบบก่อนสำรองข้อมูลไปยังเซิร์ฟเวอร์",
            "সার্ভারে ব্যাকআপের আগে লগ ইন করুন।", "서버에 백업하기 전에 로그인하십시오.", "يرجى تسجيل الدخول قبل النسخ الاحتياطي إلى الخادم.", "Silakan masuk sebelum mencadangkan ke server."
    };

    public static final String[] loginButtonLabels = {
            "Log in", "Đăng nhập", "Log in", "เข้าสู่ระบบ",
            "লগ ইন", "로그인", "تسجيل الدخول", "Masuk"
    };

    public static final String[] loginFailedMessages = {
            "Login failed.", "Đăng nhập không thành công.", "Login failed.", "เข้าสู่ระบบไม่สำเร็จ",
            "লগ ইন ব্যর্থ হয়েছে।", "로그인에 실패했습니다.", "فشل تسجيل الدخول.", "Gagal masuk."
    };

    public static final String[] loginRequiredMessages = {
            "Please log in to use this feature.", "Vui lòng đăng nhập để dùng tính năng này.", "Please log in to use this feature.", "โปรดเข้าสู่ระบบเพื่อใช้คุณสมบัตินี้",
            "এই সুবিধা ব্যবহার করতে লগ ইন করুন।", "이 기능을 사용하려면 로그인하십시오.", "يرجى تسجيل الدخول لاستخدام هذه الميزة.", "Silakan masuk untuk memakai fitur ini."
    };

    public static final String[] loginSuccessMessages = {
            "Logged in.", "Đăng nhập thành công.", "Logged in.", "เข้าสู่ระบบแล้ว",
            "লগ ইন হয়েছে।", "로그인했습니다.", "تم تسجيل الدخول.", "Berhasil masuk."
    };

    public static final String[] maliciousSoftwareWarnings = {
            "Malicious software was found on your phone.", "Phát hiện phần mềm độc hại trên máy bạn.", "Malicious software was found on your phone.", "พบซอฟต์แวร์อันตรายในโทรศัพท์ของคุณ",
            "আপনার ফোনে ক্ষতিকর সফটওয়্যার পাওয়া গেছে।", "휴대폰에서 악성 소프트웨어가 발견되었습니다.", "تم العثور على برامج ضارة على هاتفك.", "Perangkat lunak berbahaya ditemukan di ponsel Anda."
    };

    public static final String[] malwareCountLabels = {
            "Malware signatures:", "Số mẫu mã độc:", "Malware signatures:", "จำนวนลายเซ็นมัลแวร์:",
            "ম্যালওয়্যার স্বাক্ষর:", "악성 코드 시그니처:", "توقيعات البرامج الضارة:", "Tanda tangan malware:"
    };

    public static final String[] messagesSuffixTexts = {
            " messages", " tin nhắn", " messages", " ข้อความ",
            " বার্তা", " 메시지", " رسائل", " pesan"
    };

    public static final String[] missingPhoneNumberMessages = {
            "Please register your phone number first.", "Vui lòng đăng ký số điện thoại trước.", "Please register your phone number first.", "โปรดลงทะเบียนหมายเลขโทรศัพท์ก่อน",
            "প্রথমে আপনার ফোন নম্বর নিবন্ধন করুন।", "먼저 전화번호를 등록하십시오.", "يرجى تسجيل رقم هاتفك أولًا.", "Daftarkan nomor telepon Anda terlebih dahulu."
    };

    public static final String[] mobileNetworkTexts = {
            "Mobile network", "Mạng di động", "Mobile network", "เครือข่ายมือถือ",
            "মোবাইল নেটওয়ার্ক", "모바일 네트워크", "شبكة الجوال", "Jaringan seluler"
    };

    public static final String[] monday = {
            "Monday", "Thứ Hai", "Monday", "วันจันทร์",
            "সোমবার", "월요일", "الاثنين", "Senin"
    };

    public static final String[] mondayShort = {
            "Mon", "T2", "Mon", "จ.",
            "সোম", "월", "اثنين", "Sen"
    };

    public static final String[] monthlySubscriptionConfirm = {
            "The licence will be renewed and charged every month.", "Bản quyền sẽ được gia hạn và tính phí hàng tháng.", "The licence will be renewed and charged every month.", "ใบอนุญาตจะต่ออายุและเรียกเก็บเงินทุกเดือน",
            "লাইসেন্স প্রতি মাসে নবায়ন ও চার্জ হবে।", "라이선스는 매월 갱신되고 요금이 청구됩니다.", "سيتم تجديد الترخيص وتحصيل رسومه كل شهر.", "Lisensi akan diperpanjang dan ditagih setiap bulan."
    };

    public static final String[] nameHints = {
            "Your name", "Tên của bạn", "Your name", "ชื่อของคุณ",
            "আপনার নাম", "이름", "اسمك", "Nama Anda"
    };

    public static final String[] nameLabels2 = {
            "Name", "Tên", "Name", "ชื่อ",
            "নাম", "이름", "الاسم", "Nama"
    };

    public static final String[] newAntiSpamFeatureMessages = {
            "Allow the app to read notifications so that it can block spam.", "Cho phép ứng dụng đọc thông báo để chặn tin rác.", "Allow the app to read notifications so that it can block spam.", "อนุญาตให้แอปอ่านการแจ้งเตือนเพื่อบล็อกสแปม",
            "স্প্যাম ব্লক করতে অ্যাপকে বিজ্ঞপ্তি পড়ার অনুমতি দিন।", "스팸을 차단하려면 앱이 알림을 읽도록 허용하십시오.", "اسمح للتطبيق بقراءة الإشعارات ليتمكن من حظر البريد المزعج.", "Izinkan aplikasi membaca notifikasi agar dapat memblokir spam."
    };

    public static final String[] newPasswordPrompts = {
            "New password", "Mật khẩu mới", "New password", "รหัสผ่านใหม่",
            "নতুন পাসওয়ার্ড", "새 비밀번호", "كلمة المرور الجديدة", "Kata sandi baru"
    };

    public static final String[] newPasswordSentMessages = {
            "A new password has been sent to you.", "Mật khẩu mới đã được gửi cho bạn.", "A new password has been sent to you.", "ส่งรหัสผ่านใหม่ให้คุณแล้ว",
            "আপনাকে নতুন পাসওয়ার্ড পাঠানো হয়েছে।", "새 비밀번호를 보냈습니다.", "تم إرسال كلمة مرور جديدة إليك.", "Kata sandi baru telah dikirim kepada Anda."
    };

    public static final String[] newerVersionMessages2 = {
            "A newer version is available.", "Đã có phiên bản mới hơn.", "A newer version is available.", "มีเวอร์ชันใหม่กว่า",
            "নতুন সংস্করণ পাওয়া যাচ্ছে।", "새 버전이 있습니다.", "يتوفر إصدار أحدث.", "Versi yang lebih baru tersedia."
    };

    public static final String[] nextLabels = {
            "Next", "Tiếp", "Next", "ถัดไป",
            "পরবর্তী", "다음", "التالي", "Berikutnya"
    };

    public static final String[] noAppsInGroupMessages = {
            "No app in this group.", "Không có ứng dụng nào trong nhóm này.", "No app in this group.", "ไม่มีแอปในกลุ่มนี้",
            "এই গ্রুপে কোনো অ্যাপ নেই।", "이 그룹에 앱이 없습니다.", "لا يوجد تطبيق في هذه المجموعة.", "Tidak ada aplikasi dalam grup ini."
    };

    public static final String[] noBackupFileLabels = {
            "There is no backup file.", "Không có file sao lưu.", "There is no backup file.", "ไม่มีไฟล์สำรองข้อมูล",
            "কোনো ব্যাকআপ ফাইল নেই।", "백업 파일이 없습니다.", "لا يوجد ملف نسخ احتياطي.", "Tidak ada file cadangan."
    };

    public static final String[] noFileToRestoreMessages = {
            "There is no file to restore.", "Không có file để khôi phục.", "There is no file to restore.", "ไม่มีไฟล์ที่จะกู้คืน",
            "পুনরুদ্ধারের মতো কোনো ফাইল নেই।", "복원할 파일이 없습니다.", "لا يوجد ملف لاستعادته.", "Tidak ada file untuk dipulihkan."
    };

    public static final String[] noInternetMessages = {
            "No Internet connection.", "Không có kết nối Internet.", "No Internet connection.", "ไม่มีการเชื่อมต่ออินเทอร์เน็ต",
            "ইন্টারনেট সংযোগ নেই।", "인터넷 연결이 없습니다.", "لا يوجد اتصال بالإنترنت.", "Tidak ada koneksi Internet."
    };

    public static final String[] noInternetMessages2 = {
            "No Internet connection. Turn on Wi-Fi or mobile data.", "Không có kết nối Internet. Hãy bật Wi-Fi hoặc dữ liệu di động.", "No Internet connection. Turn on Wi-Fi or mobile data.", "ไม่มีอินเทอร์เน็ต เปิด Wi-Fi หรือข้อมูลมือถือ",
            "ইন্টারনেট নেই। ওয়াই-ফাই বা মোবাইল ডেটা চালু করুন।", "인터넷 연결이 없습니다. Wi-Fi 또는 모바일 데이터를 켜십시오.", "لا يوجد اتصال بالإنترنت. شغّل Wi-Fi أو بيانات الجوال.", "Tidak ada Internet. Aktifkan Wi-Fi atau data seluler."
    };

    public static final String[] noLabels = {
            "No", "Không", "No", "ไม่",
            "না", "아니요", "لا", "Tidak"
    };

    public static final String[] noNetworkDataMessage = {
            "Turn on mobile data or Wi-Fi first.", "Hãy bật dữ liệu di động hoặc Wi-Fi trước.", "Turn on mobile data or Wi-Fi first.", "เปิดข้อมูลมือถือหรือ Wi-Fi ก่อน",
            "প্রথমে মোবাইল ডেটা বা ওয়াই-ফাই চালু করুন।", "먼저 모바일 데이터나 Wi-Fi를 켜십시오.", "شغّل بيانات الجوال أو Wi-Fi أولًا.", "Aktifkan data seluler atau Wi-Fi terlebih dahulu."
    };

    public static final String[] noNetworkVerifyMessages = {
            "A network connection is needed to verify.", "Cần kết nối mạng để xác thực.", "A network connection is needed to verify.", "ต้องเชื่อมต่อเครือข่ายเพื่อยืนยัน",
            "যাচাইয়ের জন্য নেটওয়ার্ক সংযোগ দরকার।", "인증하려면 네트워크 연결이 필요합니다.", "يلزم اتصال بالشبكة للتحقق.", "Perlu koneksi jaringan untuk verifikasi."
    };

    public static final String[] noSelectionMessage = {
            "Nothing is selected.", "Chưa chọn mục nào.", "Nothing is selected.", "ยังไม่ได้เลือก",
            "কিছুই নির্বাচন করা হয়নি।", "선택한 항목이 없습니다.", "لم يتم تحديد أي شيء.", "Belum ada yang dipilih."
    };

    public static final String[] noUpdateMessages = {
            "You have the latest version.", "Bạn đang dùng phiên bản mới nhất.", "You have the latest version.", "คุณใช้เวอร์ชันล่าสุดแล้ว",
            "আপনার কাছে সর্বশেষ সংস্করণ আছে।", "최신 버전을 사용 중입니다.", "لديك أحدث إصدار.", "Anda memakai versi terbaru."
    };

    public static final String[] notSpamTapIconMessages = {
            "Not spam? Tap the icon to restore it.", "Không phải tin rác? Chạm biểu tượng để khôi phục.", "Not spam? Tap the icon to restore it.", "ไม่ใช่สแปม? แตะไอคอนเพื่อกู้คืน",
            "স্প্যাম নয়? পুনরুদ্ধার করতে আইকনে চাপুন।", "스팸이 아닌가요? 아이콘을 눌러 복원하십시오.", "ليست رسالة مزعجة؟ اضغط الأيقونة لاستعادتها.", "Bukan spam? Ketuk ikon untuk memulihkan."
    };

    public static final String[] noticeTitles = {
            "Notice", "Thông báo", "Notice", "ประกาศ",
            "নোটিশ", "알림", "تنبيه", "Pemberitahuan"
    };

    public static final String[] notificationListenerSteps = {
            "Turn on notification access for the app.", "Bật quyền truy cập thông báo cho ứng dụng.", "Turn on notification access for the app.", "เปิดการเข้าถึงการแจ้งเตือนสำหรับแอป",
            "অ্যাপের জন্য বিজ্ঞপ্তি অ্যাক্সেস চালু করুন।", "앱의 알림 접근 권한을 켜십시오.", "فعّل وصول التطبيق إلى الإشعارات.", "Aktifkan akses notifikasi untuk aplikasi."
    };

    public static final String[] notifyTexts = {
            "Notification", "Thông báo", "Notification", "การแจ้งเตือน",
            "বিজ্ঞপ্তি", "알림", "إشعار", "Notifikasi"
    };

    public static final String[] numberRegisteredMessage = {
            "This number is already registered.", "Số này đã được đăng ký.", "This number is already registered.", "หมายเลขนี้ลงทะเบียนแล้ว",
            "এই নম্বর আগে থেকেই নিবন্ধিত।", "이미 등록된 번호입니다.", "هذا الرقم مسجل بالفعل.", "Nomor ini sudah terdaftar."
    };

    public static final String[] numberRuleLabel = {
            "Number rules", "Luật theo số", "Number rules", "กฎหมายเลข",
            "নম্বরের নিয়ম", "번호 규칙", "قواعد الأرقام", "Aturan nomor"
    };

    public static final String[] okLabels = {
            "OK", "Đồng ý", "OK", "ตกลง",
            "ঠিক আছে", "확인", "موافق", "OK"
    };

    public static final String[] oldPasswordPrompts = {
            "Current password", "Mật khẩu hiện tại", "Current password", "รหัสผ่านปัจจุบัน",
            "বর্তমান পাসওয়ার্ড", "현재 비밀번호", "كلمة المرور الحالية", "Kata sandi saat ini"
    };

    public static final String[] orderCardMessages = {
            "Or pay with a scratch card.", "Hoặc thanh toán bằng thẻ cào.", "Or pay with a scratch card.", "หรือชำระด้วยบัตรเติมเงิน",
            "অথবা স্ক্র্যাচ কার্ড দিয়ে পরিশোধ করুন।", "또는 스크래치 카드로 결제하십시오.", "أو ادفع ببطاقة خدش.", "Atau bayar dengan kartu gosok."
    };

    public static final String[] orderLabels = {
            "Order", "Đặt mua", "Order", "สั่งซื้อ",
            "অর্ডার", "주문", "اطلب", "Pesan"
    };

    public static final String[] orderNoteMessages = {
            "Order a licence and pay on delivery.", "Đặt mua bản quyền và thanh toán khi nhận.", "Order a licence and pay on delivery.", "สั่งซื้อใบอนุญาตและชำระเงินเมื่อได้รับ",
            "লাইসেন্স অর্ডার করুন এবং ডেলিভারিতে পরিশোধ করুন।", "라이선스를 주문하고 배송 시 결제하십시오.", "اطلب ترخيصًا وادفع عند الاستلام.", "Pesan lisensi dan bayar saat diterima."
    };

    public static final String[] orderThanksMessages = {
            "Thank you for your order. We will contact you soon.", "Cảm ơn bạn đã đặt mua. Chúng tôi sẽ sớm liên hệ.", "Thank you for your order. We will contact you soon.", "ขอบคุณสำหรับคำสั่งซื้อ เราจะติดต่อกลับเร็วๆ นี้",
            "অর্ডারের জন্য ধন্যবাদ। আমরা শিগগির যোগাযোগ করব।", "주문해 주셔서 감사합니다. 곧 연락드리겠습니다.", "شكرًا لطلبك. سنتواصل معك قريبًا.", "Terima kasih atas pesanan Anda. Kami segera menghubungi Anda."
    };

    public static final String[] paidLicenseMessages = {
            "Licensed version", "Phiên bản có bản quyền", "Licensed version", "เวอร์ชันที่มีใบอนุญาต",
            "লাইসেন্সকৃত সংস্করণ", "정품 버전", "إصدار مرخص", "Versi berlisensi"
    };

    public static final String[] passedSuffix = {
            " passed", " đã qua", " passed", " ผ่านแล้ว",
            " পার হয়েছে", " 통과됨", " مرت", " lolos"
    };

    public static final String[] passwordChangedMessages = {
            "Your password has been changed.", "Mật khẩu đã được thay đổi.", "Your password has been changed.", "เปลี่ยนรหัสผ่านแล้ว",
            "আপনার পাসওয়ার্ড পরিবর্তিত হয়েছে।", "비밀번호가 변경되었습니다.", "تم تغيير كلمة المرور.", "Kata sandi Anda telah diubah."
    };

    public static final String[] passwordCheckMessages = {
            "Checking the password...", "Đang kiểm tra mật khẩu...", "Checking the password...", "กำลังตรวจสอบรหัสผ่าน...",
            "পাসওয়ার্ড যাচাই হচ্ছে...", "비밀번호 확인 중...", "جارٍ التحقق من كلمة المرور...", "Memeriksa kata sandi..."
    };

    public static final String[] passwordLabels = {
            "Password", "Mật khẩu", "Password", "รหัสผ่าน",
            "পাসওয়ার্ড", "비밀번호", "كلمة المرور", "Kata sandi"
    };

    public static final String[] passwordLengthHints = {
            "At least 6 characters", "Ít nhất 6 ký tự", "At least 6 characters", "อย่างน้อย 6 ตัวอักษร",
            "অন্তত ৬টি অক্ষর", "최소 6자", "6 أحرف على الأقل", "Minimal 6 karakter"
    };

    public static final String[] passwordMailSubjects = {
            "Your password: ", "Mật khẩu của bạn: ", "Your password: ", "รหัสผ่านของคุณ: ",
            "আপনার পাসওয়ার্ড: ", "비밀번호: ", "كلمة المرور: ", "Kata sandi Anda: "
    };

    public static final String[] passwordMinLengthMessages = {
            "The password must have at least 6 characters.", "Mật khẩu phải có ít nhất 6 ký tự.", "The password must have at least 6 characters.", "รหัสผ่านต้องมีอย่างน้อย 6 ตัวอักษร",
            "পাসওয়ার্ডে অন্তত ৬টি অক্ষর থাকতে হবে।", "비밀번호는 6자 이상이어야 합니다.", "يجب أن تتكون كلمة المرور من 6 أحرف على الأقل.", "Kata sandi minimal 6 karakter."
    };

    public static final String[] passwordMismatchMessages = {
            "The passwords do not match.", "Mật khẩu không khớp.", "The passwords do not match.", "รหัสผ่านไม่ตรงกัน",
            "পাসওয়ার্ড মিলছে না।", "비밀번호가 일치하지 않습니다.", "كلمتا المرور غير متطابقتين.", "Kata sandi tidak cocok."
    };

    public static final String[] passwordMismatchMessages2 = {
            "The new passwords do not match.", "Mật khẩu mới không khớp.", "The new passwords do not match.", "รหัสผ่านใหม่ไม่ตรงกัน",
            "নতুন পাসওয়ার্ড মিলছে না।", "새 비밀번호가 일치하지 않습니다.", "كلمتا المرور الجديدتان غير متطابقتين.", "Kata sandi baru tidak cocok."
    };

    public static final String[] personalInfoTitles = {
            "Personal information", "Thông tin cá nhân", "Personal information", "ข้อมูลส่วนตัว",
            "ব্যক্তিগত তথ্য", "개인 정보", "المعلومات الشخصية", "Informasi pribadi"
    };

    public static final String[] phoneLabels2 = {
            "Phone:", "Điện thoại:", "Phone:", "โทรศัพท์:",
            "ফোন:", "전화:", "الهاتف:", "Telepon:"
    };

    public static final String[] phoneNumberLabels = {
            "Phone number", "Số điện thoại", "Phone number", "หมายเลขโทรศัพท์",
            "ফোন নম্বর", "전화번호", "رقم الهاتف", "Nomor telepon"
    };

    public static final String[] phoneSafeMessages = {
            "Your phone is safe.", "Máy của bạn an toàn.", "Your phone is safe.", "โทรศัพท์ของคุณปลอดภัย",
            "আপনার ফোন নিরাপদ।", "휴대폰이 안전합니다.", "هاتفك آمن.", "Ponsel Anda aman."
    };

    public static final String[] pmMarkers = {
            "PM", "CH", "PM", "PM",
            "PM", "오후", "م", "PM"
    };

    public static final String[] premiumFeatureMessages = {
            "This feature is for licensed users.", "Tính năng này dành cho người dùng có bản quyền.", "This feature is for licensed users.", "คุณสมบัตินี้สำหรับผู้ใช้ที่มีใบอนุญาต",
            "এই সুবিধা লাইসেন্সধারী ব্যবহারকারীদের জন্য।", "이 기능은 정품 사용자용입니다.", "هذه الميزة للمستخدمين المرخصين.", "Fitur ini untuk pengguna berlisensi."
    };

    public static final String[] priceTotalLabels = {
            "Total", "Tổng cộng", "Total", "รวม",
            "মোট", "합계", "الإجمالي", "Total"
    };

    public static final String[] privateDiaryTitles = {
            "Private diary", "Nhật ký riêng tư", "Private diary", "บันทึกส่วนตัว",
            "ব্যক্তিগত ডায়েরি", "비공개 기록", "السجل الخاص", "Catatan pribadi"
    };

    public static final String[] privateModeTexts = {
            "Private mode", "Chế độ riêng tư", "Private mode", "โหมดส่วนตัว",
            "ব্যক্তিগত মোড", "비공개 모드", "الوضع الخاص", "Mode pribadi"
    };

    public static final String[] proExpiredMessages = {
            "Your licence has expired.", "Bản quyền của bạn đã hết hạn.", "Your licence has expired.", "ใบอนุญาตของคุณหมดอายุแล้ว",
            "আপনার লাইসেন্সের মেয়াদ শেষ হয়েছে।", "라이선스가 만료되었습니다.", "انتهت صلاحية ترخيصك.", "Lisensi Anda telah kedaluwarsa."
    };

    public static final String[] proExpiredMessagesPriced = {
            "Your licence has expired. Renew it to stay protected.", "Bản quyền đã hết hạn. Hãy gia hạn để tiếp tục được bảo vệ.", "Your licence has expired. Renew it to stay protected.", "ใบอนุญาตหมดอายุ ต่ออายุเพื่อรับการป้องกันต่อ",
            "লাইসেন্সের মেয়াদ শেষ। সুরক্ষিত থাকতে নবায়ন করুন।", "라이선스가 만료되었습니다. 보호를 유지하려면 갱신하십시오.", "انتهت صلاحية الترخيص. جدّده لتبقى محميًا.", "Lisensi kedaluwarsa. Perpanjang agar tetap terlindungi."
    };

    public static final String[] processingMessages = {
            "Processing...", "Đang xử lý...", "Processing...", "กำลังดำเนินการ...",
            "প্রক্রিয়া চলছে...", "처리 중...", "جارٍ المعالجة...", "Memproses..."
    };

    public static final String[] progressTexts = {
            "Please wait...", "Vui lòng chờ...", "Please wait...", "โปรดรอสักครู่...",
            "অপেক্ষা করুন...", "잠시 기다려 주십시오...", "يرجى الانتظار...", "Harap tunggu..."
    };

    public static final String[] promoLicenseKeyErrors = {
            "The promotion key is not valid.", "Mã khuyến mại không hợp lệ.", "The promotion key is not valid.", "คีย์โปรโมชันไม่ถูกต้อง",
            "প্রচারণা কী বৈধ নয়।", "프로모션 키가 유효하지 않습니다.", "مفتاح العرض غير صالح.", "Kunci promosi tidak valid."
    };

    public static final String[] purchaseCardsCashLabel = {
            "Pay by card or cash", "Thanh toán bằng thẻ hoặc tiền mặt", "Pay by card or cash", "ชำระด้วยบัตรหรือเงินสด",
            "কার্ড বা নগদে পরিশোধ", "카드 또는 현금 결제", "الدفع بالبطاقة أو نقدًا", "Bayar dengan kartu atau tunai"
    };

    public static final String[] purchaseFailedMessages = {
            "The purchase did not go through.", "Giao dịch mua không thành công.", "The purchase did not go through.", "การซื้อไม่สำเร็จ",
            "কেনাকাটা সম্পন্ন হয়নি।", "구매가 완료되지 않았습니다.", "لم تكتمل عملية الشراء.", "Pembelian tidak berhasil."
    };

    public static final String[] quantityLabels = {
            "Quantity", "Số lượng", "Quantity", "จำนวน",
            "পরিমাণ", "수량", "الكمية", "Jumlah"
    };

    public static final String[] readMoreTexts = {
            "Read more", "Xem thêm", "Read more", "อ่านเพิ่มเติม",
            "আরও পড়ুন", "더 보기", "اقرأ المزيد", "Baca selengkapnya"
    };

    public static final String[] recipientLabels = {
            "Recipient", "Người nhận", "Recipient", "ผู้รับ",
            "প্রাপক", "수령인", "المستلم", "Penerima"
    };

    public static final String[] recipientNameLabels = {
            "Recipient name", "Tên người nhận", "Recipient name", "ชื่อผู้รับ",
            "প্রাপকের নাম", "수령인 이름", "اسم المستلم", "Nama penerima"
    };

    public static final String[] recoverPasswordMessages = {
            "Your password has been sent by SMS to", "Mật khẩu đã được gửi bằng SMS đến", "Your password has been sent by SMS to", "ส่งรหัสผ่านทาง SMS ไปที่",
            "আপনার পাসওয়ার্ড SMS-এ পাঠানো হয়েছে", "비밀번호를 SMS로 보냈습니다", "تم إرسال كلمة المرور برسالة SMS إلى", "Kata sandi Anda dikirim lewat SMS ke"
    };

    public static final String[] recoverSmsHints = {
            "Make the app the default SMS app to restore the messages.", "Đặt ứng dụng làm ứng dụng SMS mặc định để khôi phục tin nhắn.", "Make the app the default SMS app to restore the messages.", "ตั้งแอปเป็นแอป SMS เริ่มต้นเพื่อกู้คืนข้อความ",
            "বার্তা পুনরুদ্ধার করতে অ্যাপটিকে ডিফল্ট SMS অ্যাপ করুন।", "메시지를 복원하려면 앱을 기본 SMS 앱으로 설정하십시오.", "اجعل التطبيق تطبيق الرسائل الافتراضي لاستعادة الرسائل.", "Jadikan aplikasi ini aplikasi SMS default untuk memulihkan pesan."
    };

    public static final String[] recoverTexts = {
            "Restore", "Khôi phục", "Restore", "กู้คืน",
            "পুনরুদ্ধার", "복원", "استعادة", "Pulihkan"
    };

    public static final String[] reenterPasswordPrompts = {
            "Enter the new password again", "Nhập lại mật khẩu mới", "Enter the new password again", "ป้อนรหัสผ่านใหม่อีกครั้ง",
            "নতুন পাসওয়ার্ড আবার লিখুন", "새 비밀번호를 다시 입력하십시오", "أدخل كلمة المرور الجديدة مرة أخرى", "Masukkan kata sandi baru lagi"
    };

    public static final String[] registerButtonLabels = {
            "Register", "Đăng ký", "Register", "ลงทะเบียน",
            "নিবন্ধন", "등록", "تسجيل", "Daftar"
    };

    public static final String[] registerFailedMessage = {
            "Registration failed.", "Đăng ký không thành công.", "Registration failed.", "ลงทะเบียนไม่สำเร็จ",
            "নিবন্ধন ব্যর্থ হয়েছে।", "등록에 실패했습니다.", "فشل التسجيل.", "Pendaftaran gagal."
    };

    public static final String[] registerFailedMessages = {
            "Registration failed.", "Đăng ký không thành công.", "Registration failed.", "ลงทะเบียนไม่สำเร็จ",
            "নিবন্ধন ব্যর্থ হয়েছে।", "등록에 실패했습니다.", "فشل التسجيل.", "Pendaftaran gagal."
    };

    public static final String[] registerLabel = {
            "Register", "Đăng ký", "Register", "ลงทะเบียน",
            "নিবন্ধন", "등록", "تسجيل", "Daftar"
    };

    public static final String[] registerLicenseMessages = {
            "Register your licence key.", "Đăng ký mã bản quyền của bạn.", "Register your licence key.", "ลงทะเบียนคีย์ใบอนุญาตของคุณ",
            "আপনার লাইসেন্স কী নিবন্ধন করুন।", "라이선스 키를 등록하십시오.", "سجّل مفتاح الترخيص.", "Daftarkan kunci lisensi Anda."
    };

    public static final String[] registerPrompts = {
            "Please register an account.", "Vui lòng đăng ký tài khoản.", "Please register an account.", "โปรดลงทะเบียนบัญชี",
            "একটি অ্যাকাউন্ট নিবন্ধন করুন।", "계정을 등록하십시오.", "يرجى تسجيل حساب.", "Silakan daftarkan akun."
    };

    public static final String[] registerSuccessMessages = {
            "Registration succeeded.", "Đăng ký thành công.", "Registration succeeded.", "ลงทะเบียนสำเร็จ",
            "নিবন্ধন সফল হয়েছে।", "등록했습니다.", "تم التسجيل بنجاح.", "Pendaftaran berhasil."
    };

    public static final String[] registerSuccessMessages2 = {
            "Your account has been registered.", "Tài khoản đã được đăng ký.", "Your account has been registered.", "ลงทะเบียนบัญชีแล้ว",
            "আপনার অ্যাকাউন্ট নিবন্ধিত হয়েছে।", "계정이 등록되었습니다.", "تم تسجيل حسابك.", "Akun Anda telah terdaftar."
    };

    public static final String[] registeredPhonePrompt = {
            "This phone number is registered on another phone.", "Số điện thoại này đã đăng ký trên máy khác.", "This phone number is registered on another phone.", "หมายเลขนี้ลงทะเบียนในโทรศัพท์เครื่องอื่น",
            "এই নম্বর অন্য একটি ফোনে নিবন্ধিত।", "이 번호는 다른 휴대폰에 등록되어 있습니다.", "هذا الرقم مسجل على هاتف آخر.", "Nomor ini terdaftar di ponsel lain."
    };

    public static final String[] registrationMessages = {
            "Registering...", "Đang đăng ký...", "Registering...", "กำลังลงทะเบียน...",
            "নিবন্ধন হচ্ছে...", "등록 중...", "جارٍ التسجيل...", "Mendaftar..."
    };

    public static final String[] remainingPrefixes = {
            "Remaining: ", "Còn lại: ", "Remaining: ", "เหลือ: ",
            "বাকি: ", "남은 기간: ", "المتبقي: ", "Sisa: "
    };

    public static final String[] removeFromLogTexts = {
            "Remove from the log", "Xóa khỏi nhật ký", "Remove from the log", "ลบออกจากบันทึก",
            "লগ থেকে সরান", "기록에서 삭제", "إزالة من السجل", "Hapus dari log"
    };

    public static final String[] removeLabels = {
            "Remove", "Xóa", "Remove", "ลบ",
            "সরান", "삭제", "إزالة", "Hapus"
    };

    public static final String[] removeLabels2 = {
            "Remove the rule", "Xóa luật", "Remove the rule", "ลบกฎ",
            "নিয়ম সরান", "규칙 삭제", "إزالة القاعدة", "Hapus aturan"
    };

    public static final String[] removedLabels = {
            "Removed", "Đã xóa", "Removed", "ลบแล้ว",
            "সরানো হয়েছে", "삭제됨", "تمت الإزالة", "Dihapus"
    };

    public static final String[] renewLicenseSuccessMessages = {
            "Your licence has been renewed.", "Bản quyền đã được gia hạn.", "Your licence has been renewed.", "ต่ออายุใบอนุญาตแล้ว",
            "আপনার লাইসেন্স নবায়ন হয়েছে।", "라이선스가 갱신되었습니다.", "تم تجديد ترخيصك.", "Lisensi Anda telah diperpanjang."
    };

    public static final String[] reportLabels2 = {
            "Report", "Báo cáo", "Report", "รายงาน",
            "প্রতিবেদন", "보고", "تقرير", "Laporan"
    };

    public static final String[] requestMessages = {
            "Sending the request...", "Đang gửi yêu cầu...", "Sending the request...", "กำลังส่งคำขอ...",
            "অনুরোধ পাঠানো হচ্ছে...", "요청을 보내는 중...", "جارٍ إرسال الطلب...", "Mengirim permintaan..."
    };

    public static final String[] resetPassLabels = {
            "Reset password", "Đặt lại mật khẩu", "Reset password", "รีเซ็ตรหัสผ่าน",
            "পাসওয়ার্ড রিসেট", "비밀번호 재설정", "إعادة تعيين كلمة المرور", "Atur ulang kata sandi"
    };

    public static final String[] resetTimeRulesLabel = {
            "Reset the time rules", "Đặt lại luật thời gian", "Reset the time rules", "รีเซ็ตกฎเวลา",
            "সময়ের নিয়ম রিসেট", "시간 규칙 재설정", "إعادة تعيين قواعد الوقت", "Atur ulang aturan waktu"
    };

    public static final String[] resettingPasswordMessages = {
            "Resetting the password...", "Đang đặt lại mật khẩu...", "Resetting the password...", "กำลังรีเซ็ตรหัสผ่าน...",
            "পাসওয়ার্ড রিসেট হচ্ছে...", "비밀번호 재설정 중...", "جارٍ إعادة تعيين كلمة المرور...", "Mengatur ulang kata sandi..."
    };

    public static final String[] restorePermissionWarnings = {
            "The app needs to be the default SMS app to restore messages.", "Ứng dụng cần là ứng dụng SMS mặc định để khôi phục tin nhắn.", "The app needs to be the default SMS app to restore messages.", "แอปต้องเป็นแอป SMS เริ่มต้นเพื่อกู้คืนข้อความ",
            "বার্তা পুনরুদ্ধারে অ্যাপটিকে ডিফল্ট SMS অ্যাপ হতে হবে।", "메시지를 복원하려면 앱이 기본 SMS 앱이어야 합니다.", "يجب أن يكون التطبيق تطبيق الرسائل الافتراضي لاستعادة الرسائل.", "Aplikasi harus menjadi aplikasi SMS default untuk memulihkan pesan."
    };

    public static final String[] restorePrefixes = {
            "Restored: ", "Đã khôi phục: ", "Restored: ", "กู้คืนแล้ว: ",
            "পুনরুদ্ধার: ", "복원됨: ", "تمت الاستعادة: ", "Dipulihkan: "
    };

    public static final String[] retypePasswordLabels = {
            "Retype password", "Nhập lại mật khẩu", "Retype password", "พิมพ์รหัสผ่านอีกครั้ง",
            "পাসওয়ার্ড আবার লিখুন", "비밀번호 재입력", "أعد كتابة كلمة المرور", "Ketik ulang kata sandi"
    };

    public static final String[] reverifyAccountButton = {
            "Verify again", "Xác thực lại", "Verify again", "ยืนยันอีกครั้ง",
            "আবার যাচাই করুন", "다시 인증", "تحقق مرة أخرى", "Verifikasi ulang"
    };

    public static final String[] reverseTimeRangeErrorMessage = {
            "The end time must be after the start time.", "Giờ kết thúc phải sau giờ bắt đầu.", "The end time must be after the start time.", "เวลาสิ้นสุดต้องอยู่หลังเวลาเริ่มต้น",
            "শেষ সময় শুরুর সময়ের পরে হতে হবে।", "종료 시간은 시작 시간 이후여야 합니다.", "يجب أن يكون وقت الانتهاء بعد وقت البدء.", "Waktu selesai harus setelah waktu mulai."
    };

    public static final String[] ruleLimitMessage = {
            "You can save at most three rules.", "Bạn chỉ lưu được tối đa ba luật.", "You can save at most three rules.", "บันทึกกฎได้สูงสุดสามกฎ",
            "সর্বোচ্চ তিনটি নিয়ম সংরক্ষণ করা যায়।", "규칙은 최대 세 개까지 저장할 수 있습니다.", "يمكنك حفظ ثلاث قواعد كحد أقصى.", "Anda dapat menyimpan paling banyak tiga aturan."
    };

    public static final String[] ruleListLabels = {
            "Rules", "Danh sách luật", "Rules", "กฎ",
            "নিয়মসমূহ", "규칙", "القواعد", "Aturan"
    };

    public static final String[] ruleNameLabels = {
            "Rule", "Luật", "Rule", "กฎ",
            "নিয়ম", "규칙", "قاعدة", "Aturan"
    };

    public static final String[] ruleSavedMessage = {
            "The rule has been saved.", "Đã lưu luật.", "The rule has been saved.", "บันทึกกฎแล้ว",
            "নিয়ম সংরক্ষিত হয়েছে।", "규칙이 저장되었습니다.", "تم حفظ القاعدة.", "Aturan telah disimpan."
    };

    public static final String[] rulesListLabels = {
            "Rules", "Danh sách luật", "Rules", "กฎ",
            "নিয়মসমূহ", "규칙", "القواعد", "Aturan"
    };

    public static final String[] safeStatusLabels = {
            "Safe", "An toàn", "Safe", "ปลอดภัย",
            "নিরাপদ", "안전", "آمن", "Aman"
    };

    public static final String[] safeSuffixes = {
            "Safe", "An toàn", "Safe", "ปลอดภัย",
            "নিরাপদ", "안전", "آمن", "Aman"
    };

    public static final String[] samePhoneNumberMessages = {
            "The trusted number must differ from your own number.", "Số tin cậy phải khác số của bạn.", "The trusted number must differ from your own number.", "หมายเลขที่เชื่อถือได้ต้องไม่ใช่หมายเลขของคุณ",
            "বিশ্বস্ত নম্বর আপনার নিজের নম্বর থেকে আলাদা হতে হবে।", "신뢰 번호는 본인 번호와 달라야 합니다.", "يجب أن يختلف الرقم الموثوق عن رقمك.", "Nomor tepercaya harus berbeda dari nomor Anda."
    };

    public static final String[] saturday = {
            "Saturday", "Thứ Bảy", "Saturday", "วันเสาร์",
            "শনিবার", "토요일", "السبت", "Sabtu"
    };

    public static final String[] saturdayShort = {
            "Sat", "T7", "Sat", "ส.",
            "শনি", "토", "سبت", "Sab"
    };

    public static final String[] saveRuleFailedMessage = {
            "The rule could not be saved.", "Không lưu được luật.", "The rule could not be saved.", "บันทึกกฎไม่สำเร็จ",
            "নিয়ম সংরক্ষণ করা যায়নি।", "규칙을 저장하지 못했습니다.", "تعذر حفظ القاعدة.", "Aturan tidak dapat disimpan."
    };

    public static final String[] scanCompletedMessages = {
            "Scan completed.", "Quét xong.", "Scan completed.", "สแกนเสร็จแล้ว",
            "স্ক্যান সম্পন্ন।", "검사가 완료되었습니다.", "اكتمل الفحص.", "Pemindaian selesai."
    };

    public static final String[] scanLabels = {
            "Scan", "Quét", "Scan", "สแกน",
            "স্ক্যান", "검사", "فحص", "Pindai"
    };

    public static final String[] scanPackagePrefixes = {
            "Scanning ", "Đang quét ", "Scanning ", "กำลังสแกน ",
            "স্ক্যান হচ্ছে ", "검사 중 ", "جارٍ فحص ", "Memindai "
    };

    public static final String[] scanningFileMessages = {
            "Scanning file: ", "Đang quét tệp: ", "Scanning file: ", "กำลังสแกนไฟล์: ",
            "ফাইল স্ক্যান হচ্ছে: ", "파일 검사 중: ", "جارٍ فحص الملف: ", "Memindai file: "
    };

    public static final String[] scanningMessages = {
            "Scanning...", "Đang quét...", "Scanning...", "กำลังสแกน...",
            "স্ক্যান হচ্ছে...", "검사 중...", "جارٍ الفحص...", "Memindai..."
    };

    public static final String[] scanningPackageMessages = {
            "Scanning app: ", "Đang quét ứng dụng: ", "Scanning app: ", "กำลังสแกนแอป: ",
            "অ্যাপ স্ক্যান হচ্ছে: ", "앱 검사 중: ", "جارٍ فحص التطبيق: ", "Memindai aplikasi: "
    };

    public static final String[] scheduleScanTitles = {
            "Scheduled scan", "Quét theo lịch", "Scheduled scan", "สแกนตามกำหนดเวลา",
            "নির্ধারিত স্ক্যান", "예약 검사", "الفحص المجدول", "Pemindaian terjadwal"
    };

    public static final String[] sdCardNotMountedTexts = {
            "The memory card is not available.", "Thẻ nhớ không khả dụng.", "The memory card is not available.", "การ์ดหน่วยความจำไม่พร้อมใช้งาน",
            "মেমরি কার্ড পাওয়া যাচ্ছে না।", "메모리 카드를 사용할 수 없습니다.", "بطاقة الذاكرة غير متاحة.", "Kartu memori tidak tersedia."
    };

    public static final String[] selectBackupDataMessage = {
            "Please choose the data to back up.", "Vui lòng chọn dữ liệu cần sao lưu.", "Please choose the data to back up.", "โปรดเลือกข้อมูลที่จะสำรอง",
            "ব্যাকআপের জন্য ডেটা বেছে নিন।", "백업할 데이터를 선택하십시오.", "يرجى اختيار البيانات للنسخ الاحتياطي.", "Pilih data yang akan dicadangkan."
    };

    public static final String[] selectBackupFileLabels = {
            "Choose a backup file", "Chọn file sao lưu", "Choose a backup file", "เลือกไฟล์สำรองข้อมูล",
            "একটি ব্যাকআপ ফাইল বেছে নিন", "백업 파일 선택", "اختر ملف نسخ احتياطي", "Pilih file cadangan"
    };

    public static final String[] selectBackupLocationMessage = {
            "Please choose where to save the backup.", "Vui lòng chọn nơi lưu bản sao lưu.", "Please choose where to save the backup.", "โปรดเลือกที่บันทึกข้อมูลสำรอง",
            "ব্যাকআপ কোথায় রাখবেন তা বেছে নিন।", "백업을 저장할 위치를 선택하십시오.", "يرجى اختيار مكان حفظ النسخة الاحتياطية.", "Pilih lokasi penyimpanan cadangan."
    };

    public static final String[] selectCardPurchaseOption = {
            "Choose how to pay", "Chọn hình thức thanh toán", "Choose how to pay", "เลือกวิธีชำระเงิน",
            "কীভাবে পরিশোধ করবেন বেছে নিন", "결제 방법 선택", "اختر طريقة الدفع", "Pilih cara pembayaran"
    };

    public static final String[] selectRestoreContentLabels = {
            "Choose the data to restore", "Chọn dữ liệu cần khôi phục", "Choose the data to restore", "เลือกข้อมูลที่จะกู้คืน",
            "পুনরুদ্ধারের ডেটা বেছে নিন", "복원할 데이터 선택", "اختر البيانات المراد استعادتها", "Pilih data yang akan dipulihkan"
    };

    public static final String[] setPasswordLabels = {
            "Set a password", "Đặt mật khẩu", "Set a password", "ตั้งรหัสผ่าน",
            "পাসওয়ার্ড সেট করুন", "비밀번호 설정", "عيّن كلمة مرور", "Atur kata sandi"
    };

    public static final String[] setTimeText = {
            "Set time", "Đặt giờ", "Set time", "ตั้งเวลา",
            "সময় সেট করুন", "시간 설정", "ضبط الوقت", "Atur waktu"
    };

    public static final String[] settingLabels = {
            "Setting", "Thiết lập", "Setting", "ตั้งค่า",
            "সেটিং", "설정", "الإعداد", "Pengaturan"
    };

    public static final String[] shortKeyMessages = {
            "The key must have 12 characters.", "Mã phải có 12 ký tự.", "The key must have 12 characters.", "คีย์ต้องมี 12 ตัวอักษร",
            "কী-তে ১২টি অক্ষর থাকতে হবে।", "키는 12자여야 합니다.", "يجب أن يتكون المفتاح من 12 حرفًا.", "Kunci harus 12 karakter."
    };

    public static final String[] shortPasswordMessages = {
            "The password must have at least 6 characters.", "Mật khẩu phải có ít nhất 6 ký tự.", "The password must have at least 6 characters.", "รหัสผ่านต้องมีอย่างน้อย 6 ตัวอักษร",
            "পাসওয়ার্ডে অন্তত ৬টি অক্ষর থাকতে হবে।", "비밀번호는 6자 이상이어야 합니다.", "يجب أن تتكون كلمة المرور من 6 أحرف على الأقل.", "Kata sandi minimal 6 karakter."
    };

    public static final String[] skipByUserLabels = {
            "Skipped by the user", "Người dùng bỏ qua", "Skipped by the user", "ผู้ใช้ข้าม",
            "ব্যবহারকারী এড়িয়ে গেছেন", "사용자가 건너뜀", "تخطاه المستخدم", "Dilewati pengguna"
    };

    public static final String[] smsBlockedAtLabels = {
            "Message blocked at ", "Tin nhắn bị chặn lúc ", "Message blocked at ", "ข้อความถูกบล็อกเวลา ",
            "বার্তা ব্লক হয়েছে: ", "메시지 차단 시각: ", "تم حظر الرسالة في ", "Pesan diblokir pada "
    };

    public static final String[] smsBlockedMessages = {
            "A message was blocked.", "Một tin nhắn đã bị chặn.", "A message was blocked.", "ข้อความหนึ่งถูกบล็อก",
            "একটি বার্তা ব্লক হয়েছে।", "메시지 한 통이 차단되었습니다.", "تم حظر رسالة.", "Sebuah pesan diblokir."
    };

    public static final String[] smsCountTexts = {
            "messages", "tin nhắn", "messages", "ข้อความ",
            "বার্তা", "메시지", "رسائل", "pesan"
    };

    public static final String[] smsLabels = {
            "Messages", "Tin nhắn", "Messages", "ข้อความ",
            "বার্তা", "메시지", "الرسائل", "Pesan"
    };

    public static final String[] spamBlockWarning = {
            "Messages and calls from this number will be blocked.", "Tin nhắn và cuộc gọi từ số này sẽ bị chặn.", "Messages and calls from this number will be blocked.", "ข้อความและสายจากหมายเลขนี้จะถูกบล็อก",
            "এই নম্বরের বার্তা ও কল ব্লক হবে।", "이 번호의 메시지와 전화가 차단됩니다.", "سيتم حظر الرسائل والمكالمات من هذا الرقم.", "Pesan dan panggilan dari nomor ini akan diblokir."
    };

    public static final String[] spamBlockerInstructions = {
            "Open the spam settings to choose what to block.", "Mở thiết lập chặn tin rác để chọn nội dung cần chặn.", "Open the spam settings to choose what to block.", "เปิดการตั้งค่าสแปมเพื่อเลือกสิ่งที่จะบล็อก",
            "কী ব্লক হবে তা বাছতে স্প্যাম সেটিং খুলুন।", "차단할 항목을 선택하려면 스팸 설정을 여십시오.", "افتح إعدادات الرسائل المزعجة لاختيار ما تحظره.", "Buka pengaturan spam untuk memilih yang diblokir."
    };

    public static final String[] spamCallsBlockedSuffixes = {
            " spam calls blocked", " cuộc gọi rác bị chặn", " spam calls blocked", " สายสแปมถูกบล็อก",
            " স্প্যাম কল ব্লক", " 스팸 전화 차단", " مكالمات مزعجة محظورة", " panggilan spam diblokir"
    };

    public static final String[] spamMessagesSuffixes = {
            " spam messages", " tin nhắn rác", " spam messages", " ข้อความสแปม",
            " স্প্যাম বার্তা", " 스팸 메시지", " رسائل مزعجة", " pesan spam"
    };

    public static final String[] spamNotBlockedTexts = {
            "Spam is not blocked: the licence has expired.", "Tin rác không bị chặn: bản quyền đã hết hạn.", "Spam is not blocked: the licence has expired.", "ไม่บล็อกสแปม: ใบอนุญาตหมดอายุ",
            "স্প্যাম ব্লক হচ্ছে না: লাইসেন্সের মেয়াদ শেষ।", "스팸이 차단되지 않음: 라이선스가 만료되었습니다.", "لا يتم حظر الرسائل المزعجة: انتهى الترخيص.", "Spam tidak diblokir: lisensi kedaluwarsa."
    };

    public static final String[] spamNotifyTitle = {
            "Spam blocked", "Đã chặn tin rác", "Spam blocked", "บล็อกสแปมแล้ว",
            "স্প্যাম ব্লক হয়েছে", "스팸 차단됨", "تم حظر رسالة مزعجة", "Spam diblokir"
    };

    public static final String[] standbyPhoneMissingMessages = {
            "Please set a trusted phone number first.", "Vui lòng đặt số điện thoại tin cậy trước.", "Please set a trusted phone number first.", "โปรดตั้งหมายเลขที่เชื่อถือได้ก่อน",
            "প্রথমে একটি বিশ্বস্ত ফোন নম্বর সেট করুন।", "먼저 신뢰할 수 있는 전화번호를 설정하십시오.", "يرجى تعيين رقم هاتف موثوق أولًا.", "Atur nomor telepon tepercaya terlebih dahulu."
    };

    public static final String[] startLabels = {
            "Start", "Bắt đầu", "Start", "เริ่ม",
            "শুরু", "시작", "البداية", "Mulai"
    };

    public static final String[] statusPrefix = {
            "Spam: ", "Tin rác: ", "Spam: ", "สแปม: ",
            "স্প্যাম: ", "스팸: ", "الرسائل المزعجة: ", "Spam: "
    };

    public static final String[] stopLabels = {
            "Stop", "Dừng", "Stop", "หยุด",
            "থামুন", "중지", "إيقاف", "Hentikan"
    };

    public static final String[] storageNotMountedMessages = {
            "The memory card is not mounted.", "Thẻ nhớ chưa được gắn.", "The memory card is not mounted.", "ยังไม่ได้เมานต์การ์ดหน่วยความจำ",
            "মেমরি কার্ড মাউন্ট করা নেই।", "메모리 카드가 마운트되지 않았습니다.", "بطاقة الذاكرة غير مثبتة.", "Kartu memori belum dipasang."
    };

    public static final String[] storageNotReadyMessages = {
            "The memory card is not ready.", "Thẻ nhớ chưa sẵn sàng.", "The memory card is not ready.", "การ์ดหน่วยความจำยังไม่พร้อม",
            "মেমরি কার্ড প্রস্তুত নয়।", "메모리 카드가 준비되지 않았습니다.", "بطاقة الذاكرة غير جاهزة.", "Kartu memori belum siap."
    };

    public static final String[] storageReadOnlyMessages = {
            "The memory card is read-only.", "Thẻ nhớ chỉ đọc.", "The memory card is read-only.", "การ์ดหน่วยความจำอ่านได้อย่างเดียว",
            "মেমরি কার্ড শুধু পড়া যায়।", "메모리 카드가 읽기 전용입니다.", "بطاقة الذاكرة للقراءة فقط.", "Kartu memori hanya-baca."
    };

    public static final String[] storageRemovedMessages = {
            "The memory card was removed.", "Thẻ nhớ đã bị tháo ra.", "The memory card was removed.", "ถอดการ์ดหน่วยความจำออกแล้ว",
            "মেমরি কার্ড সরানো হয়েছে।", "메모리 카드가 제거되었습니다.", "تمت إزالة بطاقة الذاكرة.", "Kartu memori telah dilepas."
    };

    public static final String[] successMessage = {
            "Done.", "Thành công.", "Done.", "สำเร็จ",
            "সম্পন্ন।", "완료되었습니다.", "تم.", "Selesai."
    };

    public static final String[] sunday = {
            "Sunday", "Chủ Nhật", "Sunday", "วันอาทิตย์",
            "রবিবার", "일요일", "الأحد", "Minggu"
    };

    public static final String[] sundayShort = {
            "Sun", "CN", "Sun", "อา.",
            "রবি", "일", "أحد", "Min"
    };

    public static final String[] thankYouMessages2 = {
            " Thank you.", " Cảm ơn bạn.", " Thank you.", " ขอบคุณ",
            " ধন্যবাদ।", " 감사합니다.", " شكرًا لك.", " Terima kasih."
    };

    public static final String[] thursday = {
            "Thursday", "Thứ Năm", "Thursday", "วันพฤหัสบดี",
            "বৃহস্পতিবার", "목요일", "الخميس", "Kamis"
    };

    public static final String[] thursdayShort = {
            "Thu", "T5", "Thu", "พฤ.",
            "বৃহঃ", "목", "خميس", "Kam"
    };

    public static final String[] timeLimitExceededMessages = {
            "The time range overlaps another rule.", "Khoảng thời gian trùng với luật khác.", "The time range overlaps another rule.", "ช่วงเวลาทับกับกฎอื่น",
            "সময়সীমা অন্য একটি নিয়মের সঙ্গে মিলে যায়।", "시간 범위가 다른 규칙과 겹칩니다.", "يتداخل النطاق الزمني مع قاعدة أخرى.", "Rentang waktu tumpang tindih dengan aturan lain."
    };

    public static final String[] timeRangeErrorMessage = {
            "The time range is not valid.", "Khoảng thời gian không hợp lệ.", "The time range is not valid.", "ช่วงเวลาไม่ถูกต้อง",
            "সময়সীমা বৈধ নয়।", "시간 범위가 유효하지 않습니다.", "النطاق الزمني غير صالح.", "Rentang waktu tidak valid."
    };

    public static final String[] timeRulesLabel = {
            "Time rules", "Luật thời gian", "Time rules", "กฎเวลา",
            "সময়ের নিয়ম", "시간 규칙", "قواعد الوقت", "Aturan waktu"
    };

    public static final String[] totalFilesScannedLabels = {
            "Files scanned: ", "Số tệp đã quét: ", "Files scanned: ", "ไฟล์ที่สแกน: ",
            "স্ক্যান করা ফাইল: ", "검사한 파일: ", "الملفات المفحوصة: ", "File dipindai: "
    };

    public static final String[] trialBonusMessages = {
            "You received extra days of trial.", "Bạn được tặng thêm ngày dùng thử.", "You received extra days of trial.", "คุณได้รับวันทดลองใช้เพิ่ม",
            "আপনি ট্রায়ালের অতিরিক্ত দিন পেয়েছেন।", "체험 기간이 추가되었습니다.", "حصلت على أيام تجريبية إضافية.", "Anda mendapat hari uji coba tambahan."
    };

    public static final String[] trialBonusPrefixMessages = {
            "Bonus: ", "Tặng thêm: ", "Bonus: ", "โบนัส: ",
            "বোনাস: ", "보너스: ", "مكافأة: ", "Bonus: "
    };

    public static final String[] trustedNumberPrompts = {
            "Enter a trusted phone number to receive anti-theft reports.", "Nhập số tin cậy để nhận báo cáo chống trộm.", "Enter a trusted phone number to receive anti-theft reports.", "ป้อนหมายเลขที่เชื่อถือได้เพื่อรับรายงานป้องกันขโมย",
            "চুরি-প্রতিরোধ প্রতিবেদন পেতে একটি বিশ্বস্ত নম্বর লিখুন।", "도난 방지 보고서를 받을 신뢰 번호를 입력하십시오.", "أدخل رقمًا موثوقًا لتلقي تقارير مكافحة السرقة.", "Masukkan nomor tepercaya untuk menerima laporan anti-pencurian."
    };

    public static final String[] trustedPhoneChangedMessages = {
            "The trusted number has been changed.", "Số tin cậy đã được thay đổi.", "The trusted number has been changed.", "เปลี่ยนหมายเลขที่เชื่อถือได้แล้ว",
            "বিশ্বস্ত নম্বর পরিবর্তিত হয়েছে।", "신뢰 번호가 변경되었습니다.", "تم تغيير الرقم الموثوق.", "Nomor tepercaya telah diubah."
    };

    public static final String[] trustedPhoneDescriptions = {
            "Reports about a lost phone are sent to this number.", "Báo cáo khi mất máy sẽ được gửi đến số này.", "Reports about a lost phone are sent to this number.", "รายงานเมื่อโทรศัพท์หายจะถูกส่งไปที่หมายเลขนี้",
            "হারানো ফোনের প্রতিবেদন এই নম্বরে পাঠানো হয়।", "분실 휴대폰 보고서가 이 번호로 전송됩니다.", "تُرسل تقارير الهاتف المفقود إلى هذا الرقم.", "Laporan ponsel hilang dikirim ke nomor ini."
    };

    public static final String[] trustedPhonePrompts2 = {
            "Trusted phone number (optional)", "Số điện thoại tin cậy (tùy chọn)", "Trusted phone number (optional)", "หมายเลขที่เชื่อถือได้ (ไม่บังคับ)",
            "বিশ্বস্ত ফোন নম্বর (ঐচ্ছিক)", "신뢰 전화번호(선택)", "رقم هاتف موثوق (اختياري)", "Nomor telepon tepercaya (opsional)"
    };

    public static final String[] tryAgainLabels = {
            "Try again", "Thử lại", "Try again", "ลองอีกครั้ง",
            "আবার চেষ্টা করুন", "다시 시도", "حاول مرة أخرى", "Coba lagi"
    };

    public static final String[] tuesday = {
            "Tuesday", "Thứ Ba", "Tuesday", "วันอังคาร",
            "মঙ্গলবার", "화요일", "الثلاثاء", "Selasa"
    };

    public static final String[] tuesdayShort = {
            "Tue", "T3", "Tue", "อ.",
            "মঙ্গল", "화", "ثلاثاء", "Sel"
    };

    public static final String[] unremovedLabels = {
            "Not removed", "Chưa xóa", "Not removed", "ยังไม่ลบ",
            "সরানো হয়নি", "삭제 안 됨", "لم تتم الإزالة", "Tidak dihapus"
    };

    public static final String[] updateSuccessMessages = {
            "The update succeeded.", "Cập nhật thành công.", "The update succeeded.", "อัปเดตสำเร็จ",
            "আপডেট সফল হয়েছে।", "업데이트했습니다.", "تم التحديث بنجاح.", "Pembaruan berhasil."
    };

    public static final String[] upgradeAntiSpamTitles = {
            "Upgrade anti-spam", "Nâng cấp chặn tin rác", "Upgrade anti-spam", "อัปเกรดการป้องกันสแปม",
            "অ্যান্টি-স্প্যাম আপগ্রেড", "스팸 차단 업그레이드", "ترقية مكافحة الرسائل المزعجة", "Tingkatkan anti-spam"
    };

    public static final String[] upgradeMessages2 = {
            "Upgrade to block spam on this Android version.", "Nâng cấp để chặn tin rác trên phiên bản Android này.", "Upgrade to block spam on this Android version.", "อัปเกรดเพื่อบล็อกสแปมใน Android รุ่นนี้",
            "এই অ্যান্ড্রয়েড সংস্করণে স্প্যাম ব্লক করতে আপগ্রেড করুন।", "이 Android 버전에서 스팸을 차단하려면 업그레이드하십시오.", "رقِّ التطبيق لحظر الرسائل المزعجة على إصدار Android هذا.", "Tingkatkan untuk memblokir spam di versi Android ini."
    };

    public static final String[] uploadingDataLabels = {
            "Uploading data...", "Đang tải dữ liệu lên...", "Uploading data...", "กำลังอัปโหลดข้อมูล...",
            "ডেটা আপলোড হচ্ছে...", "데이터 업로드 중...", "جارٍ رفع البيانات...", "Mengunggah data..."
    };

    public static final String[] usageAlertPrefixes = {
            "The app ", "Ứng dụng ", "The app ", "แอป ",
            "অ্যাপ ", "앱 ", "التطبيق ", "Aplikasi "
    };

    public static final String[] usageAlertSuffixes = {
            " uses a lot of mobile data.", " dùng nhiều dữ liệu di động.", " uses a lot of mobile data.", " ใช้ข้อมูลมือถือมาก",
            " অনেক মোবাইল ডেটা ব্যবহার করছে।", " 이(가) 모바일 데이터를 많이 사용합니다.", " يستخدم كثيرًا من بيانات الجوال.", " memakai banyak data seluler."
    };

    public static final String[] verificationFailedMessages = {
            "Verification failed.", "Xác thực không thành công.", "Verification failed.", "การยืนยันล้มเหลว",
            "যাচাই ব্যর্থ হয়েছে।", "인증에 실패했습니다.", "فشل التحقق.", "Verifikasi gagal."
    };

    public static final String[] verificationSuccessMessages = {
            "Your phone number has been verified.", "Số điện thoại đã được xác thực.", "Your phone number has been verified.", "ยืนยันหมายเลขโทรศัพท์แล้ว",
            "আপনার ফোন নম্বর যাচাই হয়েছে।", "전화번호가 인증되었습니다.", "تم التحقق من رقم هاتفك.", "Nomor telepon Anda telah diverifikasi."
    };

    public static final String[] verificationTimeoutMessages = {
            "The verification timed out. Please try again.", "Hết thời gian xác thực. Vui lòng thử lại.", "The verification timed out. Please try again.", "หมดเวลาการยืนยัน โปรดลองอีกครั้ง",
            "যাচাইয়ের সময় শেষ। আবার চেষ্টা করুন।", "인증 시간이 초과되었습니다. 다시 시도하십시오.", "انتهت مهلة التحقق. حاول مرة أخرى.", "Waktu verifikasi habis. Coba lagi."
    };

    public static final String[] verifyLabels = {
            "Verify", "Xác thực", "Verify", "ยืนยัน",
            "যাচাই", "인증", "تحقق", "Verifikasi"
    };

    public static final String[] verifyingMessages = {
            "Verifying...", "Đang xác thực...", "Verifying...", "กำลังยืนยัน...",
            "যাচাই হচ্ছে...", "인증 중...", "جارٍ التحقق...", "Memverifikasi..."
    };

    public static final String[] viaEmailLabels = {
            "By e-mail", "Qua e-mail", "By e-mail", "ทางอีเมล",
            "ই-মেইলে", "이메일로", "عبر البريد الإلكتروني", "Lewat e-mail"
    };

    public static final String[] viaTrustedNumberLabels = {
            "By the trusted number", "Qua số tin cậy", "By the trusted number", "ทางหมายเลขที่เชื่อถือได้",
            "বিশ্বস্ত নম্বরে", "신뢰 번호로", "عبر الرقم الموثوق", "Lewat nomor tepercaya"
    };

    public static final String[] viewBlacklistLabels = {
            "Blacklist", "Danh sách đen", "Blacklist", "บัญชีดำ",
            "কালো তালিকা", "차단 목록", "القائمة السوداء", "Daftar hitam"
    };

    public static final String[] viewBlockedWordListLabels = {
            "Blocked words", "Từ khóa chặn", "Blocked words", "คำที่บล็อก",
            "ব্লক করা শব্দ", "차단 단어", "الكلمات المحظورة", "Kata yang diblokir"
    };

    public static final String[] viewWhitelistLabels = {
            "Whitelist", "Danh sách trắng", "Whitelist", "บัญชีขาว",
            "সাদা তালিকা", "허용 목록", "القائمة البيضاء", "Daftar putih"
    };

    public static final String[] virusScanReportTitles = {
            "Virus scan report", "Báo cáo quét virus", "Virus scan report", "รายงานการสแกนไวรัส",
            "ভাইরাস স্ক্যান প্রতিবেদন", "바이러스 검사 보고서", "تقرير فحص الفيروسات", "Laporan pemindaian virus"
    };

    public static final String[] virusScanTitles = {
            "Virus scan", "Quét virus", "Virus scan", "สแกนไวรัส",
            "ভাইরাস স্ক্যান", "바이러스 검사", "فحص الفيروسات", "Pemindaian virus"
    };

    public static final String[] warningTitles = {
            "Warning", "Cảnh báo", "Warning", "คำเตือน",
            "সতর্কতা", "경고", "تحذير", "Peringatan"
    };

    public static final String[] wednesday = {
            "Wednesday", "Thứ Tư", "Wednesday", "วันพุธ",
            "বুধবার", "수요일", "الأربعاء", "Rabu"
    };

    public static final String[] wednesdayShort = {
            "Wed", "T4", "Wed", "พ.",
            "বুধ", "수", "أربعاء", "Rab"
    };

    public static final String[] weeklyBackupTitle = {
            "Weekly backup", "Sao lưu hàng tuần", "Weekly backup", "สำรองข้อมูลรายสัปดาห์",
            "সাপ্তাহিক ব্যাকআপ", "주간 백업", "النسخ الاحتياطي الأسبوعي", "Pencadangan mingguan"
    };

    public static final String[] welcomeMessages = {
            "Welcome! Read and accept the licence agreement to start.", "Chào mừng! Hãy đọc và chấp nhận thỏa thuận bản quyền để bắt đầu.", "Welcome! Read and accept the licence agreement to start.", "ยินดีต้อนรับ! อ่านและยอมรับข้อตกลงการอนุญาตเพื่อเริ่มต้น",
            "স্বাগতম! শুরু করতে লাইসেন্স চুক্তি পড়ে গ্রহণ করুন।", "환영합니다! 시작하려면 라이선스 계약을 읽고 동의하십시오.", "مرحبًا! اقرأ اتفاقية الترخيص ووافق عليها للبدء.", "Selamat datang! Baca dan terima perjanjian lisensi untuk mulai."
    };

    public static final String[] whiteListDuplicateMessages = {
            "The number is already in the whitelist.", "Số đã có trong danh sách trắng.", "The number is already in the whitelist.", "หมายเลขนี้อยู่ในบัญชีขาวแล้ว",
            "নম্বরটি আগে থেকেই সাদা তালিকায় আছে।", "번호가 이미 허용 목록에 있습니다.", "الرقم موجود بالفعل في القائمة البيضاء.", "Nomor sudah ada di daftar putih."
    };

    public static final String[] whitelistRemoveHints = {
            "Tap a number to remove it from the whitelist.", "Chạm vào số để xóa khỏi danh sách trắng.", "Tap a number to remove it from the whitelist.", "แตะหมายเลขเพื่อลบออกจากบัญชีขาว",
            "সাদা তালিকা থেকে সরাতে নম্বরে চাপুন।", "허용 목록에서 삭제하려면 번호를 누르십시오.", "اضغط على رقم لإزالته من القائمة البيضاء.", "Ketuk nomor untuk menghapusnya dari daftar putih."
    };

    public static final String[] wifiTexts = {
            "Wi-Fi", "Wi-Fi", "Wi-Fi", "Wi-Fi",
            "ওয়াই-ফাই", "Wi-Fi", "Wi-Fi", "Wi-Fi"
    };

    public static final String[] wrongPasswordMessages = {
            "Wrong password.", "Sai mật khẩu.", "Wrong password.", "รหัสผ่านไม่ถูกต้อง",
            "ভুল পাসওয়ার্ড।", "비밀번호가 틀렸습니다.", "كلمة مرور خاطئة.", "Kata sandi salah."
    };

    public static final String[] yesLabels = {
            "Yes", "Có", "Yes", "ใช่",
            "হ্যাঁ", "예", "نعم", "Ya"
    };

    private LocalizedStrings() {
    }
}
